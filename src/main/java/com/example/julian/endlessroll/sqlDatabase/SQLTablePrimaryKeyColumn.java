/*
 * Fixed _ID integer primary key column, optionally AUTOINCREMENT.
 */
package com.example.julian.endlessroll.sqlDatabase;

public class SQLTablePrimaryKeyColumn extends SQLTableColumn {

    private boolean autoincrement;

    public SQLTablePrimaryKeyColumn(boolean autoincrement) {super ("_ID", ColumnType.INTEGER, ColumnExtra.PRIMARY_KEY);

        this.autoincrement = autoincrement;
    }

    @Override
    public String toString() {
        // true yields "_ID INTEGER PRIMARY KEY AUTOINCREMENT".
        String append = (autoincrement) ? " AUTOINCREMENT" : "";

        return super.toString() + append;
    }


}
