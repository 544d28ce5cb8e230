/*
 * Persists game progress: per-level unlock, completion and stars, per-pack lock state, tool slot
 * contents, and which tools are bought. Each write replaces the row for its key through update,
 * and each read copies stored values back onto the passed object or onto enum constants. Reads
 * pick fields by column position, which follows the column order given to each table in
 * createTables.
 */
package com.example.julian.endlessroll.sqlDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.example.julian.endlessroll.entities.tools.ToolSlot;
import com.example.julian.endlessroll.entities.tools.ToolSlotSettings;
import com.example.julian.endlessroll.entities.tools.ToolType;
import com.example.julian.endlessroll.levels.Level;
import com.example.julian.endlessroll.levels.LevelPack;
import com.example.julian.endlessroll.main.GameLog;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends DatabaseAdapter {

    private static final String DATABASE_NAME = "DATABASE";
    /**
     * Changing this number drops and recreates all tables, erasing saved progress.
     */
    private static final int VERSION = 5;

    private SQLTableColumn levelpackColumn;
    private SQLTableColumn levelColumn;
    private SQLTableColumn unlockedColumn;
    private SQLTableColumn completedColumn;
    private SQLTableColumn starsColumn;
    private SQLTableColumn idColumn;
    private SQLTableColumn toolTypeColumn;
    private SQLTableColumn lockedColumn;
    private SQLTableColumn boughtColumn;

    private SQLTable levelTable;
    private SQLTable levelPackTable;
    private SQLTable toolSlotTable;
    private SQLTable boughtToolTable;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, VERSION);
    }

    @Override
    protected void createColumns() {
        levelpackColumn = new SQLTableColumn("LEVELPACK", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        levelColumn = new SQLTableColumn("LEVEL", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        unlockedColumn = new SQLTableColumn("UNLOCKED", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        completedColumn = new SQLTableColumn("COMPLETED", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        starsColumn = new SQLTableColumn("STARS", SQLTableColumn.ColumnType.TEXT, SQLTableColumn.ColumnExtra.NONE);
        // This one _ID column object is shared by the tool slot and bought tool tables; it is an
        // integer primary key without AUTOINCREMENT.
        idColumn = new SQLTablePrimaryKeyColumn(false);
        toolTypeColumn = new SQLTableColumn("TOOLTYPE", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        lockedColumn = new SQLTableColumn("LOCKED", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
        boughtColumn = new SQLTableColumn("BOUGHT", SQLTableColumn.ColumnType.INTEGER, SQLTableColumn.ColumnExtra.NOT_NULL);
    }

    @Override
    protected SQLTable[] createTables() {
        // Column order sets the positions seen by SELECT *: pack 0, level 1, unlocked 2, completed
        // 3, stars 4.
        levelTable = new SQLTable("LEVELTABLE", levelpackColumn, levelColumn, unlockedColumn, completedColumn, starsColumn);
        levelPackTable = new SQLTable("LEVELPACKS", levelpackColumn, unlockedColumn);
        // Positions are _ID 0, tool type 1, locked 2; for bought tools, _ID 0 and bought 1.
        toolSlotTable = new SQLTable("TOOL_SLOT_TABLE", idColumn, toolTypeColumn, lockedColumn);
        boughtToolTable = new SQLTable("BOUGHT_TOOL_TABLE", idColumn, boughtColumn);

        return new SQLTable[]{levelTable, levelPackTable, toolSlotTable, boughtToolTable};
    }

    public void writeLevelProgress(int levelPackNumber, Level level) {

        ContentValues values = new ContentValues();
        values.put(levelpackColumn.getKey(), levelPackNumber);
        values.put(levelColumn.getKey(), level.getNumber());
        values.put(unlockedColumn.getKey(), (level.isUnlocked()) ? 1 : 0);
        values.put(completedColumn.getKey(), (level.isCompleted()) ? 1 : 0);
        values.put(starsColumn.getKey(), level.getCollectedStars());

        // The key is pack plus level number, so writing the same level again replaces its row.
        super.update(levelTable, values, levelpackColumn, levelPackNumber, levelColumn, level.getNumber());

        // Reads the stored row back into level, so level ends up holding exactly what the database
        // holds.
        readLevelProgress(levelPackNumber, level);
    }

    public void readLevelProgress(int levelPackNumber, Level level) {

        Cursor cursor = super.getCursor(levelTable, levelpackColumn, levelPackNumber, levelColumn, level.getNumber());

        // With no stored row the level keeps its current values.
        if(cursor.moveToFirst()) {

            boolean unlocked = cursor.getInt(2) == 1;
            boolean completed = cursor.getInt(3) == 1;
            String stars = cursor.getString(4);

            level.setUnlocked(unlocked);
            level.setCompleted(completed);
            level.setCollectedStars(stars);
        }

        cursor.close();
    }

    public void clearLevelProgess() {
        super.clearTable(levelTable);
    }

    public void writeLevelPackLocked(LevelPack levelPack) {
        ContentValues values = new ContentValues();
        values.put(levelpackColumn.getKey(), levelPack.getId());
        // Stored inverted: a locked pack is written as unlocked 0.
        values.put(unlockedColumn.getKey(), (levelPack.isLocked()) ? 0 : 1);

        super.update(levelPackTable, values, levelpackColumn, levelPack.getId());
    }

    public void readLevelPackLocked(LevelPack levelPack) {

        Cursor cursor = super.getCursor(levelPackTable, levelpackColumn, levelPack.getId());

        if(cursor.moveToFirst()) {

            boolean unlocked = cursor.getInt(1) == 1;

            levelPack.setLocked(!unlocked);
        }
        else {
            // A pack that was never written counts as locked.
            levelPack.setLocked(true);
        }
        cursor.close();
    }

    public void writeToolSlot(int id, ToolSlot slot) {
        ContentValues values = new ContentValues();
        values.put(idColumn.getKey(), id);
        // Stored as the enum ordinal, so reordering ToolType constants would remap saved slots.
        values.put(toolTypeColumn.getKey(), slot.getToolType().ordinal());
        values.put(lockedColumn.getKey(), (slot.isLocked()) ? 1 : 0);

        super.update(toolSlotTable, values, idColumn, id);
    }

    public ToolSlotSettings readToolSlotSettings() {
        List<ToolSlot> toolSlotList = new ArrayList<ToolSlot>();

        Cursor cursor = super.getCursor(toolSlotTable);

        if(cursor.moveToFirst()) {
            do {
                // Slot order follows the order the query returns rows; no ORDER BY is given.
                ToolType type = ToolType.values()[cursor.getInt(1)];
                boolean locked = cursor.getInt(2) == 1;

                toolSlotList.add(new ToolSlot(type, locked));

            }while(cursor.moveToNext());
        }
        cursor.close();

        GameLog.i("read toolSlotList: " + toolSlotList.size());

        // With no saved slots, default settings come from the no-argument constructor.
        return toolSlotList.isEmpty() ? new ToolSlotSettings() : new ToolSlotSettings(toolSlotList);
    }

    public void writeBoughtTools() {
        for(ToolType type : ToolType.values()) {
            // NONE never gets a bought row.
            if(type == ToolType.NONE) {
                continue;
            }

            ContentValues values = new ContentValues();
            // The ordinal doubles as the primary key, so each tool has at most one row.
            values.put(idColumn.getKey(), type.ordinal());
            values.put(boughtColumn.getKey(), type.isBought() ? 1 : 0);

            super.update(boughtToolTable, values, idColumn, type.ordinal());
        }
    }

    public void readBoughtTools() {

        Cursor cursor = super.getCursor(boughtToolTable);

        if(cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(0);
                boolean bought = cursor.getInt(1) == 1;

                // Sets state on the shared enum constant, visible everywhere; tools without a row
                // keep their current bought flag.
                ToolType.values()[id].setBought(bought);

            }while(cursor.moveToNext());
        }
        cursor.close();
    }
}
