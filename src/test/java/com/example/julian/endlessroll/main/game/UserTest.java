/*
 * Checks how a User gains exp from stars and levels, and how it levels up at 100.
 */
package com.example.julian.endlessroll.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;

import org.junit.Test;

public class UserTest {

    @Test
    public void expFromLevelsAndStarsLevelsUpAt100() {
        User user = new User(0, 1, 70, new ToolSlotSettings());
        user.increaseStarCount(5);
        assertEquals(70, user.getLevelProgress());
        // Adding stars in bulk gives no exp, while a single star gives 2, taking progress from 70
        // to 72.
        user.increaseStarCount();
        assertEquals(6, user.getStarCount());
        assertEquals(72, user.getLevelProgress());
        assertFalse(user.isShowLevelUp());

        user.gainLvUpExp();
        user.gainLvUpExp();
        assertEquals(2, user.getLevel());
        // Two level gains of 25 give 72 + 50 = 122, so the user reaches level 2 with 22 left over,
        // and the level-up flag stays set until levelUpShown.
        assertEquals(22, user.getLevelProgress());
        assertTrue(user.isShowLevelUp());
        user.levelUpShown();
        assertFalse(user.isShowLevelUp());
    }
}
