/*
 * Holds one level as read by Simple XML from a level pack, plus the player's progress on it. The
 * terrain, obstacles, stars, number and goal position come from the XML. The unlocked, completed
 * and three star flags carry no annotation, so they start false and are filled in at runtime, and
 * the star flags are moved to and from storage as a short digit string.
 */
package com.example.julian.endlessroll.levels;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@SuppressWarnings("unused")
public class Level {

    @Element
    private TerrainData terrain;
    @ElementList
    private List<ObstacleData> obstacles;
    @ElementList
    private List<StarData> stars;
    @Attribute
    private int number;
    @Attribute
    private float goalX;

    /**
     * These progress fields are not part of the XML, and reset() clears all five.
     */
    private boolean unlocked;
    private boolean completed;
    private boolean firstStarCollected;
    private boolean secondStarCollected;
    private boolean thirdStarCollected;

    public int getNumber() {
        return number;
    }

    public float getGoalX() {
        return goalX;
    }

    public TerrainData getTerrain() {
        return terrain;
    }

    public List<ObstacleData> getObstacles() {
        return obstacles;
    }

    public List<StarData> getStars() {
        return stars;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isFirstStarCollected() {
        return firstStarCollected;
    }

    public boolean isSecondStarCollected() {
        return secondStarCollected;
    }

    public boolean isThirdStarCollected() {
        return thirdStarCollected;
    }

    /**
     * Star numbers other than 1, 2 or 3 are ignored.
     */
    public void setStarCollected(int starNumber, boolean state) {
        if(starNumber == 1) {
            this.firstStarCollected = state;
        } else if(starNumber == 2) {
            this.secondStarCollected = state;
        } else if(starNumber == 3) {
            this.thirdStarCollected = state;
        }
    }

    /**
     * Appends one digit per collected star in order, so collecting the first and third stars gives
     * "13". LevelPack uses the string's length as the star count.
     */
    public String getCollectedStars() {
        String ret = "";
        ret += firstStarCollected ? "1" : "";
        ret += secondStarCollected ? "2" : "";
        ret += thirdStarCollected ? "3" : "";

        return ret;
    }

    /**
     * Reverses getCollectedStars by checking for each digit, so digit order does not matter and
     * other characters are ignored.
     */
    public void setCollectedStars(String collectedStars) {
        firstStarCollected = collectedStars.contains("1");
        secondStarCollected = collectedStars.contains("2");
        thirdStarCollected = collectedStars.contains("3");
    }

    public void reset() {
        this.completed = false;
        this.unlocked = false;
        this.firstStarCollected = false;
        this.secondStarCollected = false;
        this.thirdStarCollected = false;
    }
}
