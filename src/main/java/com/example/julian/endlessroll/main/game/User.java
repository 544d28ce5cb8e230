/*
 * Stores the player profile: star count, level, progress toward the next level and tool slot
 * settings. Collecting a star adds one star and 2 exp, and a level-up reward adds 25. When
 * progress reaches 100 it wraps and the level rises, raising a flag that the UI clears with
 * levelUpShown.
 */
package com.example.julian.endlessroll.main.game;

import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;

public class User {

    private final int LV_UP_EXP = 25, STAR_EXP = 2;

    private int starCount;
    private int level;
    private int levelProgress;
    private ToolSlotSettings toolSlotSettings;
    private boolean showLevelUp = false;



    public User(int starCount, int level, int levelProgress, ToolSlotSettings toolSlotSettings) {
        this.starCount = starCount;
        this.level = level;
        this.levelProgress = levelProgress;
        this.toolSlotSettings = toolSlotSettings;
    }

    /**
     * Resets the profile to its starting values, with level 1 rather than 0.
     */
    public void clearData(){
        this.starCount = 0;
        this.level = 1;
        this.levelProgress = 0;
        this.showLevelUp = false;
        toolSlotSettings.reset();
    }

    public void increaseStarCount() {
        increaseStarCount(1);
        gainExp(STAR_EXP);
    }

    /**
     * Changes only the count and grants no exp, unlike the no-argument overload.
     */
    public void increaseStarCount(int amount) {
        starCount += amount;
    }

    public void decreaseStarCount(int amount){
        starCount -= amount;
    }

    public void gainLvUpExp() {
        gainExp(LV_UP_EXP);
    }

    /**
     * Wraps at most once per call. Example: progress 98 plus 25 gives 123, which becomes 23 with
     * the level raised by one. Since no gain here exceeds 25, a single wrap is enough.
     */
    private void gainExp(int amount) {
        levelProgress += amount;
        if (levelProgress >= 100){
            levelProgress -= 100;
            levelUp();
        }
    }

    private void levelUp(){
        level ++;
        showLevelUp = true;
    }

    public int getStarCount() {
        return starCount;
    }

    public int getLevel() {
        return level;
    }


    public int getLevelProgress() {
        return levelProgress;
    }

    public boolean isShowLevelUp() {
        return showLevelUp;
    }

    public void levelUpShown() {
        showLevelUp = false;
    }

    public ToolSlotSettings getToolSlotSettings() {
        return toolSlotSettings;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }
}
