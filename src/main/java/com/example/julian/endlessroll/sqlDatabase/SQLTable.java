/*
 * Describes one table by name and column definitions, and builds the SQL statements the adapter
 * runs for it.
 */
package com.example.julian.endlessroll.sqlDatabase;

public class SQLTable {

    private final String name;
    private final String columnsAsText;


    public SQLTable(String name, SQLTableColumn... columns) {
        this.name = name;

        StringBuilder t = new StringBuilder();

        // Joins definitions with ", ", e.g. "LEVELPACK INTEGER NOT NULL, UNLOCKED INTEGER NOT
        // NULL" for the level pack table.
        for(int i = 0; i < columns.length; i++) {
            SQLTableColumn col = columns[i];
            t.append(col.toString());

            if(i != columns.length - 1) {
                t.append(", ");
            }
        }

        this.columnsAsText = t.toString();
    }

    public String getName() {
        return name;
    }

    public String getSqlCreateTable() {
        return "CREATE TABLE " + name + "(" + columnsAsText + ");";
    }

    public String getSqlDeleteTable() {
        return "DROP TABLE IF EXISTS " + name;
    }

    public String getSqlClearTable() {
        // Removes every row but keeps the table.
        return "DELETE FROM " + name;
    }

    public String getSqlGetCursor() {
        return "SELECT * FROM " + name;
    }
}
