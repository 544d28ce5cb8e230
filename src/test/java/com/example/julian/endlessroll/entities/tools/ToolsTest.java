/*
 * Tests each tool's effect on a ball and the bomb's fuse and blast. ball places a Player moving by
 * (0.001, -0.0005), right and slightly down; frames gives a timer with a fixed frame time;
 * obstacle reads a 0.2 by 0.2 block that is not attached to the ground from an XML string with
 * Simple XML.
 */
package com.example.julian.endlessroll.entities.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.Obstacle;
import com.example.julian.endlessroll.entities.Player;
import com.example.julian.endlessroll.entities.collision.CollisionDetector;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.levels.ObstacleData;
import com.example.julian.endlessroll.main.game.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.simpleframework.xml.core.Persister;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private Player ball(float x, float y) {
        Player player = new Player(null);
        player.setPosition(new Vector(x, y));
        player.setMovement(new Vector(0.001f, -0.0005f));
        return player;
    }

    private Timer frames(final float millis) {
        return new Timer() {
            @Override
            public float getFrameTime() {
                return millis;
            }
        };
    }

    private Obstacle obstacle(float leftEdge) throws Exception {
        // rightEdge is leftEdge + 0.2, so obstacle(0.35) spans 0.35 to 0.55 and obstacle(0.6)
        // spans 0.6 to 0.8.
        ObstacleData data = new Persister().read(ObstacleData.class, "<obstacleData type=\"block\" leftEdge=\""
                + leftEdge + "\" rightEdge=\"" + (leftEdge + 0.2f) + "\" attachedToGround=\"false\" height=\"0.2\" y=\"0\"/>");
        return new Obstacle(null, data, 0);
    }

    @Test
    public void toolsArePlacedByTheirRightEdgeWhereTheyAskForIt() throws Exception {
        // At x = 1 the ramp ends with its right edge, while the bomb is centred there; NONE makes
        // no tool.
        assertEquals(1f, ToolType.RAMP.newInstance(new Vector(1, 0), null).getRightEdge(), 0.0001f);
        assertEquals(1f, ToolType.BOMB.newInstance(new Vector(1, 0), null).getPosition().x, 0);
        assertNull(ToolType.NONE.newInstance(new Vector(1, 0), null));
    }

    @Test
    public void aRampPutsTheBallOnItsSlopeAndLiftsIt() {
        Ramp ramp = new Ramp(new Vector());
        Player ball = ball(-0.1f, 0);
        // From (-0.1, 0) the ball is lifted to y = -0.1 + 0.1 × √2, about 0.041.
        ramp.onPlayerCollision(ball);
        // The downward -0.0005 becomes an upward 0.001, the same as the horizontal speed.
        assertEquals(0.001f, ball.getMovement().y, 0.000001f);
        // the ball's centre a radius away from the slope
        assertEquals(-0.1f + 0.1f * (float) Math.sqrt(2), ball.getPosition().y, 0.001f);
    }

    @Test
    public void aSpringBouncesOnlyOnTheFirstTouch() {
        Spring spring = new Spring(new Vector());
        Player ball = ball(0, 0);
        spring.onPlayerCollision(ball);
        // The first touch sets the vertical movement to 0.0024; once the test sets it to -0.001, a
        // second touch leaves it alone, so the spring keeps the state that it has fired.
        assertEquals(0.0024f, ball.getMovement().y, 0);
        ball.getMovement().y = -0.001f;
        spring.onPlayerCollision(ball);
        assertEquals(-0.001f, ball.getMovement().y, 0);
    }

    @Test
    public void aMagnetPullsTheBallTowardsItsHeight() throws Exception {
        Magnet magnet = new Magnet(new Vector(0, 0), new ParticleSystem(RuntimeEnvironment.getApplication()));
        Player below = ball(0.5f, -0.5f);
        Player above = ball(0.5f, 0.5f);
        // Both balls start with vertical movement -0.0005; the one below is pushed up and the one
        // above down, each towards the magnet's y = 0.
        magnet.onPlayerCollision(below);
        magnet.onPlayerCollision(above);
        assertTrue(below.getMovement().y > -0.0005f);
        assertTrue(above.getMovement().y < -0.0005f);
    }

    @Test
    public void aBombExplodesAfterASecondAndDestroysWhatIsInRange() throws Exception {
        // Built only for what its construction does; the pack itself is not kept.
        new TexturePack(RuntimeEnvironment.getApplication());
        Bomb bomb = new Bomb(new Vector());
        // 600 ms leave the bomb quiet and 1200 ms in all set it off, so its fuse lies above 600 ms
        // and at most 1200 ms.
        bomb.update(frames(600));
        assertFalse(bomb.isExploding());
        bomb.update(frames(600));
        assertTrue(bomb.isExploding());

        List<Obstacle> obstacles = Arrays.asList(obstacle(0.35f), obstacle(0.6f));
        // From the origin the blast reaches the block spanning 0.35 to 0.55 but not the one from
        // 0.6 to 0.8, and exploding destroys the bomb itself.
        bomb.explode(obstacles, new CollisionDetector());
        assertTrue(obstacles.get(0).isDestroyed());
        assertFalse(obstacles.get(1).isDestroyed());
        assertTrue(bomb.isDestroyed());
    }
}
