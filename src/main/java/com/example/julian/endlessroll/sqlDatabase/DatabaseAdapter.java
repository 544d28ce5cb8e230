/*
 * Base for an SQLite store: subclasses define the columns and tables, this class creates them, and
 * it offers small helpers for inserting, replacing, deleting and querying rows keyed by one or two
 * integer columns. open must be called before any helper, because they all use the database it
 * obtains. Any schema version change drops every table and recreates it empty.
 */
package com.example.julian.endlessroll.sqlDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.julian.endlessroll.main.GameLog;

public abstract class DatabaseAdapter extends SQLiteOpenHelper {

    private SQLiteDatabase database;
    private SQLTable[] tables;

    public DatabaseAdapter(Context context, String name, int version) {
        super(context, name, null, version);

        // Runs inside the superclass constructor, before the subclass constructor body, so
        // subclass fields set here must not also have initializers; columns come first because
        // createTables uses them.
        createColumns();
        tables = createTables();
    }

    protected abstract void createColumns();
    protected abstract SQLTable[] createTables();

    @Override
    public void onCreate(SQLiteDatabase db) {
        GameLog.i("DATABASE CREATE");
        for (SQLTable table : tables) {
            db.execSQL(table.getSqlCreateTable());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Data is not migrated, so stored progress is lost on an upgrade.
        for (SQLTable table : tables) {
            db.execSQL(table.getSqlDeleteTable());
        }
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled the same way, so it also discards data rather than failing.
        onUpgrade(db, oldVersion, newVersion);
    }

    public void open() throws SQLException {
        // Must run before the helpers, which all use this field.
        database = getWritableDatabase();
    }

    protected void deleteTableEntry(SQLTable table, SQLTableColumn column1, int pair1, SQLTableColumn column2, int pair2) {

        String s1 = column1.getKey();
        String s2 = column2.getKey();

        String sqlCommand = "DELETE FROM "+ table.getName() +
                " WHERE " + s1 + " = " + pair1 +
                " AND " + s2 + " = " + pair2;

        // e.g. pack 1, level 3 gives "DELETE FROM LEVELTABLE WHERE LEVELPACK = 1 AND LEVEL = 3".
        database.execSQL(sqlCommand);
    }

    protected void clearTable(SQLTable table) {
        database.execSQL(table.getSqlClearTable());
    }

    protected long insertData(SQLTable table, ContentValues values) {
        return database.insert(table.getName(), null, values);
    }

    protected long update(SQLTable table, ContentValues values, SQLTableColumn column1, int pair1, SQLTableColumn column2, int pair2) {
        // Replacement is a delete followed by an insert, so a row that did not exist is simply
        // added; the result is the new row ID, or -1 when the insert fails.
        database.delete(table.getName(), column1.getKey() + "=" + pair1 + " and " + column2.getKey() + "=" + pair2, null);
        return insertData(table, values);
    }

    protected long update(SQLTable table, ContentValues values, SQLTableColumn column, int pair) {
        database.delete(table.getName(), column.getKey() + "=" + pair, null);
        return insertData(table, values);
    }

    protected Cursor getCursor(SQLTable table) {
        // Returned cursors must be closed by the caller.
        return database.rawQuery(table.getSqlGetCursor(), null);
    }

    protected Cursor getCursor(SQLTable table, SQLTableColumn column1, int pair1, SQLTableColumn column2, int pair2) {
        return database.rawQuery(table.getSqlGetCursor() + " where " + column1.getKey() + "=" + pair1 + " and " + column2.getKey() + "=" + pair2, null);
    }

    protected Cursor getCursor(SQLTable table, SQLTableColumn column, int pair) {
        return database.rawQuery(table.getSqlGetCursor() + " where " + column.getKey() + "=" + pair, null);
    }
}
