/*
 * Writes a user, one level's progress, a pack's lock and the bought tools through one
 * DataStorageHandler, then reads them back through a second handler on the same activity. Each
 * value must therefore come from storage rather than from objects held in memory. The @After hook
 * clears the bought flags that the test sets on the ToolType enum.
 */
package com.example.julian.endlessroll.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;
import com.example.julian.endlessroll.main.game.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStorageHandlerTest {

    @After
    public void unbuyTools() {
        // ToolType is an enum, so what a test buys stays bought for the next one.
        for (ToolType toolType : ToolType.values())
            toolType.setBought(false);
    }

    @Test
    public void whatIsWrittenIsReadBackThroughANewHandler() throws Exception {
        Activity activity = Robolectric.buildActivity(GameActivity.class).get();
        DataStorageHandler storage = new DataStorageHandler(activity);
        User user = storage.readUserData();
        assertEquals(1, user.getLevel());
        user.increaseStarCount(7);
        user.setLevel(3);
        // A new level-1 user has no exp yet; one level gain adds 25 and the seven stars added in
        // bulk add none, so 25 is read back.
        user.gainLvUpExp();
        user.getToolSlotSettings().unlockSlotsIfLevelReached(3, new LevelUpBounties());
        user.getToolSlotSettings().changeToolSlotType(1, ToolType.SPRING);
        storage.writeUserData(user);

        LevelManager levelManager = new LevelManager(activity, storage);
        Level level = levelManager.get(0).getLevel(2);
        level.setUnlocked(true);
        level.setCompleted(true);
        level.setStarCollected(3, true);
        storage.writeLevelProgress(0, level);
        levelManager.get(1).setLocked(false);
        storage.writeLevelPackLocked(levelManager.get(1));
        ToolType.MAGNET.setBought(true);
        storage.writeBoughtTools();
        // Clearing the flag after writing means the later isBought check can only pass if
        // readBoughtTools restored it from storage.
        ToolType.MAGNET.setBought(false);

        DataStorageHandler again = new DataStorageHandler(activity);
        User read = again.readUserData();
        assertEquals(7, read.getStarCount());
        assertEquals(3, read.getLevel());
        assertEquals(25, read.getLevelProgress());
        ToolSlotSettings slots = read.getToolSlotSettings();
        // Slot 0 keeps its default ramp, slot 1, opened at level 3, holds the spring written
        // above, and slot 3 stays locked.
        assertEquals(ToolType.RAMP, slots.get(0).getToolType());
        assertEquals(ToolType.SPRING, slots.get(1).getToolType());
        assertFalse(slots.get(1).isLocked());
        assertTrue(slots.get(3).isLocked());

        again.readBoughtTools();
        assertTrue(ToolType.MAGNET.isBought());
        assertFalse(ToolType.BOMB.isBought());

        LevelManager reread = new LevelManager(activity, again);
        Level readLevel = reread.get(0).getLevel(2);
        assertTrue(readLevel.isUnlocked());
        assertTrue(readLevel.isCompleted());
        assertEquals("3", readLevel.getCollectedStars());
        // Only the written level changed, so level 3 is still locked, while pack 1 reads back
        // unlocked.
        assertFalse(reread.get(0).getLevel(3).isUnlocked());
        assertFalse(reread.get(1).isLocked());
    }
}
