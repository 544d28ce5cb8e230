/*
 * Tests CollisionDetector with a player ball against a unit block, with circles against tool
 * bounds and with quads against quads. ball builds a Player at a position with a movement; edge
 * asks which side of a block centred on the origin the ball hits.
 */
package com.example.julian.endlessroll.entities.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Entity;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.geometry.Circle;
import com.example.julian.endlessroll.entities.collision.geometry.Quad;
import com.example.julian.endlessroll.entities.tools.Ramp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollisionDetectorTest {

    private final CollisionDetector detector = new CollisionDetector();

    private Player ball(float x, float y, float movementX, float movementY) {
        Player player = new Player(null);
        player.setPosition(new Vector(x, y));
        player.setMovement(new Vector(movementX, movementY));
        return player;
    }

    private Edge edge(Player ball) {
        // a block from -0.5 to 0.5 both ways
        return detector.playerEntityCollision(ball, new Entity(null, new Vector(), 1, 1)).getEdge();
    }

    @Test
    public void theStruckEdgeFollowsTheBallsMovement() {
        // Each ball starts 0.05 past a side and moves towards it, so the edge follows its travel:
        // falling gives TOP, moving right LEFT, moving left RIGHT, rising BOTTOM.
        assertEquals(Edge.TOP, edge(ball(0, 0.55f, 0.001f, -0.0001f)));
        assertEquals(Edge.LEFT, edge(ball(-0.55f, 0, 0.001f, -0.0001f)));
        assertEquals(Edge.RIGHT, edge(ball(0.55f, 0, -0.001f, 0)));
        assertEquals(Edge.BOTTOM, edge(ball(0, -0.55f, 0, 0.001f)));
        // A ball that touches but does not move reports NONE, unlike a miss, which returns null.
        assertEquals(Edge.NONE, edge(ball(0, 0.55f, 0, 0)));

        // a block rising under a ball that rolls on: the ball comes down on it, relative to it
        Player ball = ball(0, 0.55f, 0.001f, 0);
        Entity rising = new Entity(null, new Vector(), 1, 1);
        rising.setMovement(new Vector(0, 0.001f));
        // Relative to the block the ball moves by (0.001, -0.001), which points down, so it lands
        // on TOP.
        assertEquals(Edge.TOP, detector.playerEntityCollision(ball, rising).getEdge());
        assertEquals(0, ball.getMovement().y, 0);
    }

    @Test
    public void aBallOffACornerTouchesOnlyWithinItsRadius() {
        // The corner is at (0.5, 0.5): a ball at 0.56 lies about 0.085 from it and touches, one at
        // 0.6 lies about 0.141 from it and misses; straight above, 0.61 is 0.11 from the top and
        // misses.
        assertTrue(edge(ball(0.56f, 0.56f, 0.001f, 0)) != null);
        assertEquals(null, edge(ball(0.6f, 0.6f, 0.001f, 0)));
        assertEquals(null, edge(ball(0, 0.61f, 0.001f, 0)));
    }

    @Test
    public void toolBoundsCollideByTheirShape() {
        Circle ball = new Circle(new Vector(0, 0.05f), 0.1f);
        Ramp ramp = new Ramp(new Vector());
        assertTrue(detector.circleToolCollision(ball, ramp.getCollisionBounds()));
        assertTrue(detector.circleToolCollision(new Circle(new Vector(0.1f, -0.1f), 0.01f), ramp.getCollisionBounds()));
        assertFalse(detector.circleToolCollision(new Circle(new Vector(-0.15f, 0.2f), 0.1f), ramp.getCollisionBounds()));

        // The centres are 0.25 apart: radii 0.1 and 0.16 sum to 0.26 and collide, while 0.1 and
        // 0.15 sum to exactly 0.25 and do not.
        assertTrue(detector.circleToolCollision(ball, new Circle(new Vector(0, 0.3f), 0.16f)));
        assertFalse(detector.circleToolCollision(ball, new Circle(new Vector(0, 0.3f), 0.15f)));
        // The ball reaches up to 0.15; a quad centred at 0.3 and 0.3 tall reaches down to 0.15 and
        // collides, while one 0.2 tall stops at 0.2 and misses.
        assertTrue(detector.circleToolCollision(ball, new Quad(new Vector(0, 0.3f), 0.2f, 0.3f)));
        assertFalse(detector.circleToolCollision(ball, new Quad(new Vector(0, 0.3f), 0.2f, 0.2f)));
    }

    @Test
    public void quadsThatOnlyTouchDoNotCollide() {
        Quad quad = new Quad(new Vector(), 1, 1);
        // Shifted by 0.9 the quads overlap by 0.1 each way; shifted by 1 their sides meet at 0.5,
        // which is no collision.
        assertTrue(detector.quadQuadCollision(quad, new Quad(new Vector(0.9f, 0.9f), 1, 1)));
        assertFalse(detector.quadQuadCollision(quad, new Quad(new Vector(1, 0), 1, 1)));
    }
}
