/*
 * Launches the game under Robolectric and checks the start screen. Its rendering keeps the ball
 * rolling between frames, and the worlds page already held in the flipper has one button per level
 * pack in its initial lock state. A second test makes the device report an OpenGL ES version below
 * 2.0 and expects GameActivity to finish in onCreate.
 */
package com.example.julian.endlessroll.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.widget.LinearLayout;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.screens.Screen.ScreenType;
import com.example.julian.endlessroll.main.screens.StartScreenRendering;
import com.example.julian.endlessroll.rendering.Rendering;
import com.example.julian.endlessroll.views.WorldButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launchingShowsTheStartScreenWithItsBallRolling() throws Exception {
        Launched game = new Launched();
        assertFalse(game.activity.isFinishing());
        assertEquals(ScreenType.START, game.screen());
        Rendering rendering = game.rendering();
        assertTrue(rendering instanceof StartScreenRendering);

        float startX = rendering.getScene().getPlayer().getPosition().x;
        game.device.drawFrames(20);
        // Twenty frames must move the ball more than 0.2 to the right, so the start screen
        // animates rather than showing a still picture.
        assertTrue(rendering.getScene().getPlayer().getPosition().x > startX + 0.2f);

        // The worlds page is already filled while the start screen shows, so its buttons can be
        // read straight from the flipper without navigating there.
        LinearLayout worlds = game.flipper.getChildAt(ScreenType.WORLDS.getInFlipperPosition())
                .findViewById(R.id.worlds_layout);
        assertEquals(2, worlds.getChildCount());
        LevelPack first = ((WorldButton) worlds.getChildAt(0)).getLevelPack();
        LevelPack second = ((WorldButton) worlds.getChildAt(1)).getLevelPack();
        assertEquals(0, (int) first.getId());
        assertEquals(1, (int) second.getId());
        assertFalse(first.isLocked());
        assertTrue(second.isLocked());
        assertTrue(first.getLevel(1).isUnlocked());
        assertFalse(first.getLevel(2).isUnlocked());
    }

    @Test
    public void aDeviceWithoutOpenGlEs2ClosesTheGame() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x10000 reports version
        // 1.0.
        info.reqGlEsVersion = 0x10000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        assertTrue(controller.get().isFinishing());
        // as on the device, a finish in onCreate goes straight to onDestroy
        controller.destroy();
    }
}
