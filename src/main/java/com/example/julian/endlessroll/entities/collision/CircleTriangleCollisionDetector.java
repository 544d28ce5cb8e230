/*
 * Decides whether a circle overlaps a triangle by running three cheaper tests in order and
 * stopping at the first hit. The tests check whether a vertex lies within the radius, whether the
 * centre lies inside the triangle, and whether an edge passes within the radius of the centre.
 * Together they cover a circle that holds a corner, one that sits inside, and one that only
 * crosses an edge.
 */
package com.example.julian.endlessroll.entities.collision;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.collision.geometry.Circle;
import com.example.julian.endlessroll.entities.collision.geometry.Triangle;

public class CircleTriangleCollisionDetector {

    public boolean circleTriangleCollision(Circle circle, Triangle triangle){
        if(circleIntersectingWithTriangleVertices(circle, triangle)) return true;
        if(circleCenterInsideTriangle(circle, triangle)) return true;
        return circleIntersectingWithTriangleEdges(circle, triangle);
    }

    /**
     * All three edges are tested, each from its start vertex along the direction to the next
     * vertex, going around the triangle in order.
     */
    private boolean circleIntersectingWithTriangleEdges(Circle circle, Triangle triangle){
        Vector v1v2 = triangle.getVertex1().vectorTo(triangle.getVertex2());
        Vector v2v3 = triangle.getVertex2().vectorTo(triangle.getVertex3());
        Vector v3v1 = triangle.getVertex3().vectorTo(triangle.getVertex1());

        boolean edge1 = circleIntersectingWithTriangleEdge(circle, triangle.getVertex1(), v1v2);
        boolean edge2 = circleIntersectingWithTriangleEdge(circle, triangle.getVertex2(), v2v3);
        boolean edge3 = circleIntersectingWithTriangleEdge(circle, triangle.getVertex3(), v3v1);

        return edge1 || edge2 || edge3;
    }

    /**
     * Projects the vector from v1 to the centre onto the edge. The sum of the componentwise
     * product is used as the dot product, and dividing by the edge length gives the projected
     * distance. Only projections strictly between 0 and the edge length count. The perpendicular
     * distance then comes from Pythagoras. For example, with v1 (0,0), edge (2,0), centre (1,0.5)
     * and radius 0.6, the dot product is 2, the projection is 1, and the distance is sqrt(1.25 -
     * 1) = 0.5 <= 0.6, which is a hit.
     */
    private boolean circleIntersectingWithTriangleEdge(Circle circle, Vector v1, Vector v1v2){
        Vector v1Circle = v1.vectorTo(circle.getCenter());
        Vector k = new Vector(v1Circle).mul(v1v2);
        float kVal = k.x + k.y;
        if (kVal > 0) {
            float len = v1v2.length();
            kVal = kVal / len;
            if (kVal < len) {
                if (Math.sqrt(v1Circle.x * v1Circle.x + v1Circle.y * v1Circle.y - kVal * kVal) <= circle.getRadius()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each b value is the sign of the cross product of an edge with the vector from that edge's
     * start to the centre. The centre counts as inside only when all three are negative, so a
     * result of true depends on the triangle's vertex winding, and a centre exactly on an edge
     * gives false.
     */
    private boolean circleCenterInsideTriangle(Circle circle, Triangle triangle){
        Vector v1v2 = triangle.getVertex1().vectorTo(triangle.getVertex2());
        Vector v2v3 = triangle.getVertex2().vectorTo(triangle.getVertex3());
        Vector v3v1 = triangle.getVertex3().vectorTo(triangle.getVertex1());

        Vector v1c = triangle.getVertex1().vectorTo(circle.getCenter());
        Vector v2c = triangle.getVertex2().vectorTo(circle.getCenter());
        Vector v3c = triangle.getVertex3().vectorTo(circle.getCenter());

        boolean b1 = v1v2.y * v1c.x - v1v2.x * v1c.y < 0.0f;
        boolean b2 = v2v3.y * v2c.x - v2v3.x * v2c.y < 0.0f;
        boolean b3 = v3v1.y * v3c.x - v3v1.x * v3c.y < 0.0f;

        return b1 && b2 && b3;
    }

    private boolean circleIntersectingWithTriangleVertices(Circle circle, Triangle triangle){
        boolean vertex1 = circleIntersectingWithTriangleVertex(circle, triangle.getVertex1());
        boolean vertex2 = circleIntersectingWithTriangleVertex(circle, triangle.getVertex2());
        boolean vertex3 = circleIntersectingWithTriangleVertex(circle, triangle.getVertex3());

        return vertex1 || vertex2 || vertex3;
    }

    /**
     * A vertex exactly at the radius distance counts as a hit.
     */
    private boolean circleIntersectingWithTriangleVertex(Circle circle, Vector vertex){
        Vector dist = circle.getCenter().vectorTo(vertex);
        return dist.length() <= circle.getRadius();
    }
}
