/*
 * Checks two start-screen controls. The sound toggle stops the music, and after a full pause, stop
 * and destroy of the activity, a new launch finds the toggle off and the music silent. The
 * coming-soon button raises the user to level 100 with 100 stars and unlocks every level of every
 * pack.
 */
package com.example.julian.endlessroll.main.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.views.WorldButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void theSoundSettingIsSavedOnDestroyAndReadAtTheNextStart() throws Exception {
        Launched launched = new Launched();
        ToggleButton sound = launched.view(R.id.startscreen_sound);
        assertTrue(sound.isChecked());
        assertTrue(launched.music().isPlaying());
        sound.performClick();
        assertFalse(launched.music().isPlaying());
        // Runs the lifecycle all the way to destroy, so the setting is written before the second
        // launch reads it.
        launched.controller.pause().stop().destroy();

        Launched again = new Launched();
        assertFalse(((ToggleButton) again.view(R.id.startscreen_sound)).isChecked());
        assertFalse(again.music().isPlaying());
    }

    @Test
    public void comingSoonMakesTheUserLevel100AndUnlocksEverything() throws Exception {
        Launched launched = new Launched();
        launched.tap(R.id.startscreen_comingsoon);
        launched.tap(R.id.startscreen_play);
        assertEquals("Level: 100", ((TextView) launched.view(R.id.topbar_leveldisplay)).getText().toString());
        assertEquals("100", ((TextView) launched.view(R.id.topbar_starcount)).getText().toString());
        LinearLayout tiles = launched.view(R.id.worlds_layout);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            WorldButton tile = (WorldButton) tiles.getChildAt(i);
            assertFalse(tile.isLocked());
            // Each pack shows all three of its levels unlocked.
            assertEquals("3/3", ((TextView) tile.findViewById(R.id.worldbutton_levelcount)).getText().toString());
        }
    }
}
