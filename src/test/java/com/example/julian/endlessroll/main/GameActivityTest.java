package com.example.julian.endlessroll.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(rendering.getScene().getPlayer().getPosition().x > startX + 0.2f);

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
}
