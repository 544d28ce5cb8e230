/*
 * Walks the menu screens of a launched game. It goes from the start screen to the worlds and back,
 * checks the world tiles with their texts, layout and locks, and checks the level buttons of the
 * first pack up to starting a game. Navigation uses taps, clicks on tile and level views, and back
 * presses. After each step the test checks which screen type the flipper shows.
 */
package com.example.julian.endlessroll.main.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.julian.endlessroll.Launched;
import com.example.julian.endlessroll.R;
import com.example.julian.endlessroll.main.game.Game;
import com.example.julian.endlessroll.main.screens.Screen.ScreenType;
import com.example.julian.endlessroll.views.LevelButton;
import com.example.julian.endlessroll.views.WorldButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void playShowsTheWorldsAndBackOnTheStartScreenFinishes() throws Exception {
        Launched game = new Launched();
        game.tap(R.id.startscreen_play);
        assertEquals(ScreenType.WORLDS, game.screen());
        // Menu screens have no GL rendering of their own, so rendering is null here.
        assertNull(game.rendering());

        game.back();
        assertEquals(ScreenType.START, game.screen());
        assertFalse(game.activity.isFinishing());
        game.back();
        // Back on the start screen finishes the activity instead of moving to another screen.
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void worldTilesShowTheirPacksAndOnlyUnlockedOnesOpen() throws Exception {
        Launched game = new Launched();
        game.tap(R.id.startscreen_play);
        LinearLayout tiles = game.view(R.id.worlds_layout);
        WorldButton meadow = (WorldButton) tiles.getChildAt(0);
        WorldButton hills = (WorldButton) tiles.getChildAt(1);
        assertEquals("Meadow", ((TextView) meadow.findViewById(R.id.worldbutton_title)).getText().toString());
        assertEquals("1/3", ((TextView) meadow.findViewById(R.id.worldbutton_levelcount)).getText().toString());
        // The tile shows unlocked levels over all levels, and collected stars over the most
        // possible, 3 stars times 3 levels = 9.
        assertEquals("0/9", ((TextView) meadow.findViewById(R.id.worldbutton_starcount)).getText().toString());
        assertFalse(meadow.isLocked());
        assertTrue(hills.isLocked());

        // once laid out, each tile has its own space in the window
        game.device.drawFrames(2);
        // An empty rect intersects nothing, so the first tile passes the overlap check by itself.
        Rect previous = new Rect();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            Rect area = new Rect();
            assertTrue(tiles.getChildAt(i).getWidth() > 0 && tiles.getChildAt(i).getGlobalVisibleRect(area));
            // Each tile is compared only with the tile before it.
            assertFalse(Rect.intersects(previous, area));
            previous = area;
        }

        // Clicking the locked tile leaves the worlds screen showing.
        hills.performClick();
        assertEquals(ScreenType.WORLDS, game.screen());
        meadow.performClick();
        assertEquals(ScreenType.LEVELS, game.screen());
        // The first pack's level screen holds two buttons in its top row.
        assertEquals(2, ((TableRow) game.view(R.id.levels_topRow)).getChildCount());

        game.back();
        game.back();
        assertEquals(ScreenType.START, game.screen());
    }

    @Test
    public void levelButtonsShowLocksAndStarsAndStartTheGame() throws Exception {
        Launched game = new Launched();
        game.tap(R.id.startscreen_play);
        ((LinearLayout) game.view(R.id.worlds_layout)).getChildAt(0).performClick();
        TableRow top = game.view(R.id.levels_topRow);
        TableRow bottom = game.view(R.id.levels_bottomRow);
        LevelButton first = (LevelButton) top.getChildAt(0);
        LevelButton second = (LevelButton) bottom.getChildAt(0);
        assertEquals("Level: 1", ((TextView) first.findViewById(R.id.levelbutton_textview)).getText().toString());
        // Buttons alternate between the rows: levels 1 and 3 go on top and level 2 below, so the
        // bottom button is the locked second level.
        assertEquals("Level: 3", ((TextView) top.getChildAt(1).findViewById(R.id.levelbutton_textview)).getText().toString());
        assertFalse(first.isLocked());
        assertTrue(second.isLocked());
        ImageView stars = first.findViewById(R.id.levelbutton_starimage);
        // No stars have been collected yet, so the star image is stars_0.
        assertEquals(R.drawable.stars_0, shadowOf(stars.getDrawable()).getCreatedFromResId());

        // Clicking a locked level button stays on the level screen.
        second.performClick();
        assertEquals(ScreenType.LEVELS, game.screen());
        game.back();
        assertEquals(ScreenType.WORLDS, game.screen());

        ((LinearLayout) game.view(R.id.worlds_layout)).getChildAt(0).performClick();
        ((TableRow) game.view(R.id.levels_topRow)).getChildAt(0).performClick();
        assertEquals(ScreenType.GAME, game.screen());
        assertTrue(game.rendering() instanceof Game);
        // Starting a level shows the game screen, whose rendering is the Game itself, and the
        // countdown animates at once.
        assertNotNull(game.view(R.id.game_countdown).getAnimation());
    }
}
