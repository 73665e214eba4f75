// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices, either as the entity
// expects them or as read from the database (read), compared with equals and shown with toString.
package schema;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import room.RoomQuery;

import sqlite.SupportDatabase;

public final class TableSchema {
    public final String name;
    public final Map columns;
    public final Set foreignKeys;
    public final Set indices;

    public TableSchema(String name, Map columns, Set foreignKeys, Set indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableSchema read(SupportDatabase db, String tableName) {
        HashMap columns = new HashMap();
        Cursor cursor = pragma(db, "table_info", tableName);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(name, new SchemaColumn(name, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0, cursor.getInt(cursor.getColumnIndexOrThrow("pk")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dflt_value")), 2));
            }
        } finally {
            cursor.close();
        }
        // One foreign key may span several rows (one per column pair, in seq order), grouped by id.
        HashMap<Integer, SchemaForeignKey> keys = new HashMap<>();
        cursor = pragma(db, "foreign_key_list", tableName);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                SchemaForeignKey key = keys.get(id);
                if (key == null) {
                    key = new SchemaForeignKey(cursor.getString(cursor.getColumnIndexOrThrow("table")), cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")), new ArrayList(), new ArrayList());
                    keys.put(id, key);
                }
                key.columnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                key.referenceColumnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        } finally {
            cursor.close();
        }
        HashSet foreignKeys = new HashSet(keys.values());
        // Only indices made by CREATE INDEX count, not the sqlite_autoindex ones behind UNIQUE or PRIMARY KEY.
        LinkedHashMap<String, Boolean> indexNames = new LinkedHashMap<>();
        cursor = pragma(db, "index_list", tableName);
        try {
            while (cursor.moveToNext()) {
                String indexName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                // Room skips these by the index_list origin column, keeping only origin c, rather
                // than by name.
                if (!indexName.startsWith("sqlite_autoindex_")) {
                    indexNames.put(indexName, cursor.getInt(cursor.getColumnIndexOrThrow("unique")) == 1);
                }
            }
        } finally {
            cursor.close();
        }
        HashSet indices = new HashSet();
        for (Map.Entry<String, Boolean> index : indexNames.entrySet()) {
            ArrayList indexColumns = new ArrayList();
            ArrayList orders = new ArrayList();
            // index_info lists the columns in seqno order but not their order (index_xinfo, which
            // does, needs SQLite 3.9), so each counts as ASC.
            cursor = pragma(db, "index_info", index.getKey());
            try {
                while (cursor.moveToNext()) {
                    indexColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    orders.add("ASC");
                }
            } finally {
                cursor.close();
            }
            indices.add(new SchemaIndex(index.getKey(), index.getValue(), indexColumns, orders));
        }
        return new TableSchema(tableName, columns, foreignKeys, indices);
    }

    // A pragma takes no bound values: the name goes in quoted as an identifier.
    private static Cursor pragma(SupportDatabase db, String pragma, String name) {
        return db.query(new RoomQuery("PRAGMA " + pragma + "(`" + name + "`)", 0));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TableSchema)) {
            return false;
        }
        TableSchema table = (TableSchema) other;
        // Indices always take part here; Room's TableInfo skips that comparison when either side's
        // indices are null.
        return name.equals(table.name) && columns.equals(table.columns) && foreignKeys.equals(table.foreignKeys) && indices.equals(table.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
