/*
 * Persists game data in two places: SharedPreferences hold the sound flag and the user's stars,
 * level and level progress, while MyDatabase holds tool slots, level progress per pack, pack locks
 * and bought tools. Each database access opens the database, runs its calls and closes it again,
 * so no connection stays open between these methods and they can be called in any order.
 */
package com.example.julian.endlessroll.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.julian.endlessroll.entities.tools.ToolSlot;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.game.User;
import com.example.julian.endlessroll.sqlDatabase.MyDatabase;

public class DataStorageHandler {

    private final String PREFERENCES_NAME = "GamePreferences";

    private final String SOUND_ON = "Sound";

    private final String USER_STARS = "Stars";
    private final String USER_LEVEL = "Level";
    private final String USER_LEVEL_PROGRESS = "LevelProgress";
    private SharedPreferences preferences;
    private MyDatabase database;


    public DataStorageHandler(Activity activity) {
        // MODE_PRIVATE keeps the preference file to this app.
        preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        database = new MyDatabase(activity);
    }

    public boolean readIsSoundOn() {
        // Sound counts as on when no value has been stored yet.
        return preferences.getBoolean(SOUND_ON, true);
    }

    public void writeSoundOn(boolean soundOn) {
        SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(SOUND_ON, soundOn);
        editor.apply();
    }

    public User readUserData() {
        // A user with nothing stored starts with 0 stars, level 1 and level progress 0.
        int stars           = preferences.getInt(USER_STARS, 0);
        int level           = preferences.getInt(USER_LEVEL, 1);
        int levelProgress   = preferences.getInt(USER_LEVEL_PROGRESS, 0);

        database.open();
        ToolSlotSettings toolSlotSettings = database.readToolSlotSettings();
        database.close();


        return new User(stars, level, levelProgress, toolSlotSettings);
    }

    public void writeUserData(User user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(USER_STARS, user.getStarCount());
        editor.putInt(USER_LEVEL, user.getLevel());
        editor.putInt(USER_LEVEL_PROGRESS, user.getLevelProgress());
        // apply puts the values in memory at once and writes them to disk in the background.
        editor.apply();

        database.open();
        // Each slot is written under its position in the settings list, as returned by indexOf.
        for (ToolSlot toolSlot : user.getToolSlotSettings()) {
            database.writeToolSlot(user.getToolSlotSettings().indexOf(toolSlot), toolSlot);
        }
        database.close();
    }

    public void writeLevelProgress(int levelpackNumber, Level level) {
        database.open();
        database.writeLevelProgress(levelpackNumber, level);
        database.close();
    }

    public void writeLevelPackLocked(LevelPack levelPack) {
        database.open();
        database.writeLevelPackLocked(levelPack);
        database.close();
    }

    public void readLevelPackLocked(LevelPack levelPack) {
        database.open();
        database.readLevelPackLocked(levelPack);
        database.close();
    }

    public void readLevelProgress(LevelPack levelPack) {
        database.open();
        // Every level of the pack is read with the pack's id inside a single open/close.
        for (Level level : levelPack.getLevels()) {
            database.readLevelProgress(levelPack.getId(), level);
        }
        database.close();
    }

    public void clearLevelProgess() {
        database.open();
        database.clearLevelProgess();
        database.close();
    }

    public void readBoughtTools() {
        database.open();
        database.readBoughtTools();
        database.close();
    }

    public void writeBoughtTools() {
        database.open();
        database.writeBoughtTools();
        database.close();
    }

}
