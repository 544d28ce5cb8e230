/*
 * Provides the geometric overlap tests used for collisions: quad against quad, circle against
 * quad, circle against circle, and circle against triangle, the last through
 * CircleTriangleCollisionDetector. Tool bounds are dispatched by their runtime geometry type. For
 * the player, a circle built from the Player is first tested against the entity's quad. If that
 * hits, the relative movement of the two is used to decide which side was struck, and the entity
 * and edge are packed into EntityCollisionData for CollisionManager.
 */
package com.example.julian.endlessroll.entities.collision;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.collisionData.EntityCollisionData;
import com.example.julian.endlessroll.entities.collision.geometry.Circle;
import com.example.julian.endlessroll.entities.collision.geometry.Geometry;
import com.example.julian.endlessroll.entities.collision.geometry.Quad;
import com.example.julian.endlessroll.entities.collision.geometry.Triangle;

public class CollisionDetector {

    private CircleTriangleCollisionDetector triangleDetector;

    public CollisionDetector(){
        triangleDetector = new CircleTriangleCollisionDetector();
    }

    /**
     * An axis-aligned test on centre distances. Touching exactly counts as no collision because of
     * >=. For example, centres 1.0 apart on x with widths 1.0 and 1.0 only touch.
     */
    public boolean quadQuadCollision(Quad q1, Quad q2){
        float xDistance = Math.abs(q2.getPosition().x - q1.getPosition().x);
        float yDistance = Math.abs(q2.getPosition().y - q1.getPosition().y);
        return !(xDistance >= (q1.getWidth()/2 + q2.getWidth()/2) || yDistance >= (q1.getHeight()/2 + q2.getHeight()/2));
    }

    /**
     * When there is no overlap, the result holds null for both the entity and the edge, so callers
     * must check it before using either.
     */
    public EntityCollisionData playerEntityCollision(Player player, Entity entity){
        Circle circle = new Circle(player);
        EntityCollisionData entityCollisionData;
        if(circleQuadCollision(circle, entity)){
            Edge collisionEdge = circleQuadCollisionEdge(circle, player.getMovement(), entity, entity.getMovement());
            entityCollisionData = new EntityCollisionData(entity, collisionEdge);
        }else{
            entityCollisionData = new EntityCollisionData(null, null);
        }
        return entityCollisionData;
    }

    /**
     * A geometry type other than these three never collides.
     */
    public boolean circleToolCollision(Circle circle, Geometry bounds){
        if(bounds instanceof Circle){
            Circle other = (Circle) bounds;
            return circleCircleCollision(circle, other);
        }else if(bounds instanceof Quad){
            Quad other = (Quad) bounds;
            return circleQuadCollision(circle, other);
        }else if(bounds instanceof Triangle){
            Triangle other = (Triangle) bounds;
            return triangleDetector.circleTriangleCollision(circle, other);
        }
        return false;
    }
    
    private boolean circleCircleCollision(Circle c1, Circle c2){
        // A strict <, so circles that only touch do not collide.
        float distance = Math.abs(c1.getCenter().vectorTo(c2.getCenter()).length());
        float radiusSum = c1.getRadius() + c2.getRadius();
        return distance < radiusSum;
    }

    /**
     * Works in the first quadrant using absolute centre offsets. It rejects a centre that is too
     * far on either axis, accepts one that is within the quad's half-width or half-height, and
     * otherwise checks the nearest corner. For example, with radius 0.1, a 1 by 1 quad and an
     * offset of (0.55, 0.55), both axis checks pass, neither half-size check does, and the corner
     * distance squared is 0.005 <= 0.01, which is a collision.
     */
    private boolean circleQuadCollision(Circle circle, Quad quad){
        boolean collision = true;

        Vector distance = circle.getCenter().vectorTo(quad.getPosition());
        distance.x = Math.abs(distance.x);
        distance.y = Math.abs(distance.y);

        if(distance.x > circle.getRadius() + (quad.getWidth()/2)){
            collision = false;
        }else if(distance.y > circle.getRadius() + (quad.getHeight()/2)){
            collision = false;
        }else if(distance.x <= (quad.getWidth()/2)){
            collision = true;
        }else if(distance.y <= (quad.getHeight()/2)){
            collision = true;
        }else{
            //circle center lies diagonally outside the quad, test against the nearest corner
            float cornerDistance_sq = (distance.x - (quad.getWidth()/2)) * (distance.x - (quad.getWidth()/2)) +
                    (distance.y - (quad.getHeight()/2)) * (distance.y - (quad.getHeight()/2));

            if(!(cornerDistance_sq <= (circle.getRadius() * circle.getRadius()))){
                collision = false;
            }
        }

        return collision;
    }

    /**
     * relativeMovement runs from quadMovement to circleMovement, so it is the circle's motion as
     * seen from the quad. Its signs choose which two sides could have been hit.
     */
    private Edge circleQuadCollisionEdge(Circle circle, Vector circleMovement, Quad quad, Vector quadMovement){
        Edge collisionEdge;
        Vector relativeMovement = quadMovement.vectorTo(circleMovement);

        //circle collides from the top (->bottom), left (->right), bottom (->top) or right (->left)
        if(relativeMovement.x > 0){
            if(relativeMovement.y > 0){
                float toLeftDistance = quad.getLeftEdge() - circle.getCenter().x;
                // Follows the movement line back from the centre to the x of the left edge and
                // compares the y there with the edge. For example, with the centre at (0,0),
                // movement (1,1), the left edge at 0.5 and the bottom at 0.3, actualY is 0.5,
                // which is not below 0.3, so the result is LEFT.
                float actualY = (relativeMovement.y / relativeMovement.x) * toLeftDistance + circle.getCenter().y;
                if(actualY < quad.getBottomEdge()){
                    collisionEdge = Edge.BOTTOM;
                }else{
                    collisionEdge = Edge.LEFT;
                }
            }else if(relativeMovement.y < 0){
                float toLeftDistance = quad.getLeftEdge() - circle.getCenter().x;
                // When moving down and to the right, a line that crosses the left edge's x below
                // the top means the left face was hit first, and otherwise the top face was.
                float actualY = (relativeMovement.y / relativeMovement.x) * toLeftDistance + circle.getCenter().y;
                if(actualY < quad.getTopEdge()){
                    collisionEdge = Edge.LEFT;
                }else{
                    collisionEdge = Edge.TOP;
                }
            }else{
                collisionEdge = Edge.LEFT;
            }
        }else if(relativeMovement.x < 0){
            if(relativeMovement.y > 0){
                float toRightDistance = quad.getRightEdge() - circle.getCenter().x;
                // The same extrapolation is done to the right edge when the circle moves left,
                // because that is the face it approaches.
                float actualY = (relativeMovement.y / relativeMovement.x) * toRightDistance + circle.getCenter().y;
                if(actualY < quad.getBottomEdge()){
                    collisionEdge = Edge.BOTTOM;
                }else{
                    collisionEdge = Edge.RIGHT;
                }
            }else if(relativeMovement.y < 0){
                float toRightDistance = quad.getRightEdge() - circle.getCenter().x;
                float actualY = (relativeMovement.y / relativeMovement.x) * toRightDistance + circle.getCenter().y;
                if(actualY < quad.getTopEdge()){
                    collisionEdge = Edge.RIGHT;
                }else{
                    collisionEdge = Edge.TOP;
                }
            }else{
                collisionEdge = Edge.RIGHT;
            }
        }else{ //no horizontal movement: top, bottom or none
            // With no horizontal motion, only the vertical direction decides: moving up hits the
            // bottom and moving down hits the top.
            if(relativeMovement.y > 0){
                collisionEdge = Edge.BOTTOM;
            }else if(relativeMovement.y < 0){
                collisionEdge = Edge.TOP;
            }else{
                // With no relative movement there is no side to report.
                collisionEdge = Edge.NONE;
            }
        }

        return collisionEdge;
    }
}
