/*
 * Checks how levels chain inside a pack and into the next pack, how reset clears progress, and
 * which unlocks come with user levels. It uses the packs that LevelManager loads for a Robolectric
 * activity. The first test reads the order of levels in pack 0 and pack 1, then changes progress
 * and calls reset. The other two tests work on LevelUpBounties and ToolSlotSettings alone, without
 * an activity.
 */
package com.example.julian.endlessroll.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.levelup.LevelUpBounties;
import com.example.julian.endlessroll.main.DataStorageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelUnlockingTest {

    @Test
    public void levelsFollowEachOtherAndTheLastLeadsToTheNextPack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LevelManager packs = new LevelManager(activity, new DataStorageHandler(activity));
        LevelPack first = packs.get(0);
        // Pack 0 holds three levels, with 1 leading to 2 and 3 as the last, which has no next
        // level; pack 1 has no next pack, so two packs load.
        assertSame(first.getLevel(2), first.getNextLevel(first.getLevel(1)));
        assertTrue(first.isLastLevel(first.getLevel(3)));
        assertNull(first.getNextLevel(first.getLevel(3)));
        assertSame(packs.get(1), packs.nextLevelPack(first));
        assertNull(packs.nextLevelPack(packs.get(1)));

        first.getLevel(2).setUnlocked(true);
        // Collected stars are kept as a string of star numbers, here stars 1 and 3.
        first.getLevel(2).setCollectedStars("13");
        packs.get(1).setLocked(false);
        // reset has to undo all of the above: only level 1 stays unlocked, stars go back to the
        // empty string, and pack 1 is locked again while pack 0 stays open.
        packs.reset();
        assertTrue(first.getLevel(1).isUnlocked());
        assertFalse(first.getLevel(2).isUnlocked());
        assertEquals("", first.getLevel(2).getCollectedStars());
        assertTrue(packs.get(1).isLocked());
        assertFalse(first.isLocked());
    }

    @Test
    public void levelUpsUnlockToolsSlotsAndStars() {
        LevelUpBounties bounties = new LevelUpBounties();
        assertFalse(bounties.isToolAlreadyUnlockedAtLevel(1, ToolType.SPRING));
        assertTrue(bounties.isToolAlreadyUnlockedAtLevel(2, ToolType.SPRING));
        assertTrue(bounties.isToolAlreadyUnlockedAtLevel(9, ToolType.BOMB));
        assertEquals(6, bounties.getBountyStarsAtLevel(3));
        assertEquals(0, bounties.getBountyStarsAtLevel(1));
        assertTrue(bounties.get(6).isEmpty());

        ToolSlotSettings slots = new ToolSlotSettings();
        // Reaching level 3 opens slot 1 but not slot 2; reaching level 5 then opens slot 3.
        slots.unlockSlotsIfLevelReached(3, bounties);
        assertFalse(slots.get(1).isLocked());
        assertTrue(slots.get(2).isLocked());
        slots.unlockSlotsIfLevelReached(5, bounties);
        assertFalse(slots.get(3).isLocked());
    }

    @Test
    public void aToolMovedIntoASlotLeavesItsOldOne() {
        ToolSlotSettings slots = new ToolSlotSettings();
        // Slot 0 starts with the ramp, so moving RAMP to slot 2 leaves slot 0 as NONE instead of
        // keeping the ramp in both slots.
        slots.changeToolSlotType(2, ToolType.RAMP);
        assertEquals(ToolType.NONE, slots.get(0).getToolType());
        assertEquals(ToolType.RAMP, slots.get(2).getToolType());
    }
}
