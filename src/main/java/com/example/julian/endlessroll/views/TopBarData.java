/*
 * Bundles the shared game objects and typeface that top bar and in-game views need, so they can be
 * passed around as one value. The copy constructor takes each reference from another instance,
 * which lets a subclass such as TopBar start from an existing bundle. The fields are protected so
 * subclasses read them directly, while other code goes through the getters.
 */
package com.example.julian.endlessroll.views;

import android.graphics.Typeface;

import com.example.julian.endlessroll.levels.LevelManager;
import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.GameActivity;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.sounds.SoundManager;

public class TopBarData {
    protected GameActivity gameActivity;
    protected DataStorageHandler dataStorageHandler;
    protected SoundManager soundManager;
    protected LevelManager levelManager;
    protected User user;
    protected Typeface typeface;

    /**
     * Copies the six references only; both instances then point at the same activity, storage
     * handler, managers, user and typeface.
     */
    public TopBarData(TopBarData topBarData) {
        this(topBarData.getGameActivity(),
                topBarData.getDataStorageHandler(),
                topBarData.getSoundManager(),
                topBarData.getLevelManager(),
                topBarData.getUser(),
                topBarData.getTypeface());
    }

    /**
     * Stores the given references as they are, with no null checks.
     */
    public TopBarData(GameActivity gameActivity,
                  DataStorageHandler dataStorageHandler,
                  SoundManager soundManager,
                  LevelManager levelManager,
                  User user,
                  Typeface typeface) {
        this.gameActivity = gameActivity;
        this.dataStorageHandler = dataStorageHandler;
        this.soundManager = soundManager;
        this.levelManager = levelManager;
        this.user = user;
        this.typeface = typeface;
    }

    public GameActivity getGameActivity() {
        return gameActivity;
    }

    public DataStorageHandler getDataStorageHandler() {
        return dataStorageHandler;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public LevelManager getLevelManager() {
        return levelManager;
    }

    public User getUser() {
        return user;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
