/*
 * Robolectric tests of the top bar over the launched game. One checks that it shows the stored
 * user's level, progress and stars, toggles the music, and opens the tool shop and returns. The
 * other seeds saved progress, presses reset, and checks both the screens and storage afterwards.
 * Bought flags on ToolType are cleared after each test because the enum keeps them between tests.
 */
package com.example.julian.endlessroll.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.main.screens.Screen.ScreenType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {

    private Launched launched;

    @After
    public void unbuyTools() {
        for (ToolType toolType : ToolType.values())
            toolType.setBought(false);
    }

    private String text(int id) {
        return ((TextView) launched.view(id)).getText().toString();
    }

    @Test
    public void theBarShowsTheUserAndLeadsToTheShopAndBack() throws Exception {
        // The User arguments are stars, level and level progress: 12, 2 and 40 show up as "12",
        // "Level: 2" and a progress of 40.
        Launched.storeUser(new User(12, 2, 40, new ToolSlotSettings()));
        launched = new Launched();
        launched.tap(R.id.startscreen_play);
        assertEquals("Level: 2", text(R.id.topbar_leveldisplay));
        assertEquals(40, ((ProgressBar) launched.view(R.id.topbar_levelprogress)).getProgress());
        assertEquals("12", text(R.id.topbar_starcount));

        // Each tap flips the music, so two taps bring it back to playing.
        launched.tap(R.id.topbar_soundtoggle);
        assertFalse(launched.music().isPlaying());
        launched.tap(R.id.topbar_soundtoggle);
        assertTrue(launched.music().isPlaying());

        launched.tap(R.id.topbar_toolshop);
        assertEquals(ScreenType.TOOL_SHOP, launched.screen());
        // While the shop is open its own button is disabled, and back returns to the worlds
        // screen.
        assertFalse(launched.view(R.id.topbar_toolshop).isEnabled());
        launched.back();
        assertEquals(ScreenType.WORLDS, launched.screen());

        // The shop button is also disabled inside a level, not only in the shop.
        launched.openLevel(0, 1);
        assertFalse(launched.view(R.id.topbar_toolshop).isEnabled());
    }

    @Test
    public void resetClearsTheUserTheProgressAndTheBoughtTools() throws Exception {
        Launched.storeUser(new User(12, 2, 40, new ToolSlotSettings()));
        // The storage and level manager work on a fresh activity outside the game, to seed
        // progress before launch and to read it back after the reset.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DataStorageHandler storage = new DataStorageHandler(activity);
        LevelManager levelManager = new LevelManager(activity, storage);
        // Seeds three kinds of progress for reset to undo: level 2 of pack 0 unlocked, pack 1
        // unlocked, and spring bought.
        Level second = levelManager.get(0).getLevel(2);
        second.setUnlocked(true);
        storage.writeLevelProgress(0, second);
        levelManager.get(1).setLocked(false);
        storage.writeLevelPackLocked(levelManager.get(1));
        ToolType.SPRING.setBought(true);
        storage.writeBoughtTools();

        launched = new Launched();
        launched.tap(R.id.startscreen_play);
        launched.tap(R.id.topbar_resetButton);
        // Reset clears the in-memory bought flag at once.
        assertFalse(ToolType.SPRING.isBought());
        // Going back and pressing play again rebuilds the bar from the reset user: level 1, no
        // stars, and a world count of 1/3.
        launched.back();
        launched.tap(R.id.startscreen_play);
        assertEquals("Level: 1", text(R.id.topbar_leveldisplay));
        assertEquals("0", text(R.id.topbar_starcount));
        assertEquals("1/3", ((TextView) launched.view(R.id.worldbutton_levelcount)).getText().toString());

        User user = storage.readUserData();
        assertEquals(1, user.getLevel());
        assertEquals(0, user.getStarCount());
        assertEquals(0, user.getLevelProgress());
        // A new LevelManager reads the stored progress again, so these checks show the reset was
        // saved and not only displayed.
        levelManager = new LevelManager(activity, storage);
        assertFalse(levelManager.get(0).getLevel(2).isUnlocked());
        assertTrue(levelManager.get(1).isLocked());
        // Setting the flag before the read means only the saved list can clear it.
        ToolType.SPRING.setBought(true);
        storage.readBoughtTools();
        assertFalse(ToolType.SPRING.isBought());
    }
}
