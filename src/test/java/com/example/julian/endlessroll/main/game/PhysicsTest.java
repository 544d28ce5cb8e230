/*
 * Checks one step of Physics.applyGravity on a GameScene loaded with pack 0 level 3, with tools
 * placed by hand at chosen spots. The ball gains one step of downward movement. Tools either fall
 * at twice that speed or are set onto the terrain or block below them. A tool placed where another
 * tool already stands stays floating.
 */
package com.example.julian.endlessroll.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.example.julian.endlessroll.data.Vector;
import com.example.julian.endlessroll.entities.particles.ParticleSystem;
import com.example.julian.endlessroll.entities.textures.TexturePack;
import com.example.julian.endlessroll.entities.tools.Bomb;
import com.example.julian.endlessroll.entities.tools.Ramp;
import com.example.julian.endlessroll.entities.tools.Spring;
import com.example.julian.endlessroll.entities.tools.Tool;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.main.DataStorageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {

    @Test
    public void gravityPullsTheBallAndDropsToolsOntoWhatIsBelowThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Context context = activity;
        GameScene scene = new GameScene(new TexturePack(context), new ParticleSystem(context));
        // pack 0, level 3: terrain top at -0.6, a gap from 7 to 7.4, a block from 4 to 4.3 up to -0.35
        scene.loadLevel(new LevelManager(context, new DataStorageHandler(activity)).get(0).getLevel(3));
        // At y 0 this ramp is high enough above the terrain top of -0.6 that it only falls during
        // this step.
        Tool falling = add(scene, new Ramp(new Vector(1, 0)));
        // At -0.45 it is close enough over the terrain that gravity sets its bottom on the top at
        // -0.6 and stops its movement.
        Tool landed = add(scene, new Ramp(new Vector(2, -0.45f)));
        // Over the gap between 7 and 7.4 nothing is below it, so it falls even though it is lower
        // than the terrain top.
        Tool overGap = add(scene, new Bomb(new Vector(7.2f, -0.7f)));
        Tool onBlock = add(scene, new Spring(new Vector(4.15f, -0.3f)));
        // Added after the spring at the same point; it must stay floating at y -0.3.
        Tool stuck = add(scene, new Bomb(new Vector(4.15f, -0.3f)));

        Physics physics = new Physics();
        physics.applyGravity(scene);

        assertEquals(-physics.GRAVITY_FORCE, scene.getPlayer().getMovement().y, 0);
        // A falling tool moves at twice the ball's gravity step.
        assertEquals(-2 * physics.GRAVITY_FORCE, falling.getMovement().y, 0);
        assertEquals(-0.6f, landed.getBottomEdge(), 0.0001f);
        assertEquals(0, landed.getMovement().y, 0);
        assertEquals(-2 * physics.GRAVITY_FORCE, overGap.getMovement().y, 0);
        assertEquals(-0.35f, onBlock.getBottomEdge(), 0.0001f);
        assertTrue(stuck.isFloating());
        assertEquals(-0.3f, stuck.getPosition().y, 0);
    }

    private Tool add(GameScene scene, Tool tool) {
        scene.getTools().add(tool);
        return tool;
    }
}
