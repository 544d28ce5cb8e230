/*
 * Holds one level pack read by Simple XML as the root element, with an id, a name and its levels
 * in file order. Its methods count unlocked levels and stars over that list, look levels up by
 * number or by position, and reset progress. The locked flag is not part of the XML and is set by
 * LevelManager.
 */
package com.example.julian.endlessroll.levels;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("unused")
@Root
public class LevelPack {

    @Attribute
    private int id;
    @Attribute
    private String name;
    @ElementList
    private List<Level> levels;
    private boolean locked;

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public int getUnlockedLevels() {
        int numberUnlockedLevels = 0;
        for(Level level : levels) {
            if(level.isUnlocked()) {
                numberUnlockedLevels++;
            }
        }
        return numberUnlockedLevels;
    }

    public int getCollectedStars() {
        int numberCollectedStars = 0;
        for(Level level : levels) {
            // Each collected star adds one digit to the level's string, so the string's length is
            // that level's star count.
            numberCollectedStars += level.getCollectedStars().length();
        }
        return numberCollectedStars;
    }

    public int getAvailableStars() {
        // Every level offers three stars, so 4 levels give 12.
        int availableStars = 3;
        return levels.size() * availableStars;
    }

    /**
     * If the level list is empty, the exception thrown here is ignored and no level is unlocked.
     */
    public void tryToUnlockFirstLevel() {
        try {
            levels.get(0).setUnlocked(true);
        } catch (Exception e) {
        }
    }

    public Level getLevel(int levelNumber) {
        Level ret = null;
        for(Level l : levels) {
            if(l.getNumber() == levelNumber) {
                ret = l;
                break;
            }
        }
        return ret;
    }

    /**
     * Finds the next level by its position in the list, not by level number, and returns null for
     * the last level.
     */
    public Level getNextLevel(Level current) {
        Level ret = null;
        if(!isLastLevel(current)) {
            int indexOfCurrent = levels.indexOf(current);
            ret = levels.get(indexOfCurrent + 1);
        }
        return ret;
    }

    public boolean isLastLevel(Level l) {
        int indexOfCurrent = levels.indexOf(l);
        return levels.size() == indexOfCurrent + 1;
    }

    /**
     * Level.reset also clears the unlocked flag, so the first level is reopened afterwards to keep
     * the pack playable.
     */
    public void reset() {
        for(Level l : levels) {
            l.reset();
        }
        tryToUnlockFirstLevel();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
