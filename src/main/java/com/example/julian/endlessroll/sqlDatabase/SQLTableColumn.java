/*
 * Describes one column by title, SQL type and an optional constraint, rendered as its definition
 * text.
 */
package com.example.julian.endlessroll.sqlDatabase;

public class SQLTableColumn {

    private final String title;
    private final ColumnType type;
    private final ColumnExtra extra;

    public SQLTableColumn(String title, ColumnType type, ColumnExtra extra) {
        this.title = title;
        this.type = type;
        this.extra = extra;
    }

    /**
     * The title doubles as the key used in ContentValues and WHERE clauses.
     */
    public String getKey() {
        return title;
    }

    @Override
    public String toString() {
        // e.g. "LEVEL INTEGER NOT NULL"; with NONE a trailing space remains, as in "STARS TEXT ".
        return title + " " + type.toString() + " " + extra.toString();
    }

    public enum ColumnType {
        TEXT, INTEGER, REAL
    }

    public enum ColumnExtra {
        NONE(""),
        PRIMARY_KEY("PRIMARY KEY"),
        NOT_NULL("NOT NULL");

        private String name;

        private ColumnExtra(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }
}
