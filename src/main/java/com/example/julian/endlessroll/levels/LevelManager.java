/*
 * Loads every level pack file in the levelpacks asset folder with Simple XML and keeps the packs
 * as a list sorted by id. For each pack, saved progress and the lock state come from the storage
 * handler first. Only then are the first level and pack 0 forced open, so stored data cannot lock
 * them. A pack that fails to load is logged and left out, and the remaining packs still load.
 */
package com.example.julian.endlessroll.levels;

import android.content.Context;

import com.example.julian.endlessroll.main.DataStorageHandler;
import com.example.julian.endlessroll.main.GameLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@SuppressWarnings("unused")
public class LevelManager extends ArrayList<LevelPack> {

    /**
     * Throws only if the asset folder cannot be listed, because errors for a single pack are
     * caught inside the loop.
     */
    public LevelManager(Context context, DataStorageHandler storage) throws Exception {
        String[] levelPacks = context.getAssets().list("levelpacks");

        for(String individualLevelPack : levelPacks) {
            try {
                LevelPack levelPack = loadLevelPack(context, "levelpacks/" + individualLevelPack);
                storage.readLevelProgress(levelPack);
                storage.readLevelPackLocked(levelPack);
                levelPack.tryToUnlockFirstLevel();
                if(levelPack.getId() == 0) {
                    levelPack.setLocked(false);
                }
                super.add(levelPack);
            } catch (Exception e) {
                GameLog.e(e);
            }
            sort();
        }
    }

    private void sort() {
        Collections.sort(this, new Comparator<LevelPack>() {
            @Override
            public int compare(LevelPack lhs, LevelPack rhs) {
                // Sorts in ascending id order, so ids 2, 0, 1 become 0, 1, 2.
                return lhs.getId() - rhs.getId();
            }
        });
    }

    private LevelPack loadLevelPack(Context context, String filePath) throws Exception {
        try (InputStream in_s = context.getAssets().open(filePath)) {
            Serializer serializer = new Persister();
            return serializer.read(LevelPack.class, in_s);
        } catch (Exception e) {
            // Wraps the failure with the asset path so that the log written by the constructor
            // names the file.
            throw new Exception("Could not load levelPack \"" + filePath + "\"", e);
        }
    }

    /**
     * Clears progress in every pack and relocks all packs except id 0, which stays open as it does
     * in the constructor.
     */
    public void reset() {
        for (LevelPack levelPack : this) {
            levelPack.reset();
            if(levelPack.getId() != 0) {
                levelPack.setLocked(true);
            }
        }
    }

    public void unlockAllPacks() {
        for (LevelPack levelPack : this) {
            levelPack.setLocked(false);
        }
    }

    public void unlockAllLevels() {
        for (LevelPack levelPack : this) {
            for (Level level : levelPack.getLevels()) {
                level.setUnlocked(true);
            }
        }
    }

    /**
     * Returns the pack whose id is exactly one higher, or null when there is none, as after the
     * last pack.
     */
    public LevelPack nextLevelPack(LevelPack previous) {
        int previousId = previous.getId();
        LevelPack ret = null;

        for(LevelPack levelPack : this) {
            if(levelPack.getId() == (previousId + 1)) {
                ret = levelPack;
                break;
            }
        }
        return ret;
    }
}
