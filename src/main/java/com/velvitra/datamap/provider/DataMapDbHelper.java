/*
 * Opens or creates the datamap.db database at version 1. On first creation it builds the DataEntry
 * table from DataEntry.COLUMNS.
 */
package com.velvitra.datamap.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataMapDbHelper extends SQLiteOpenHelper {

    public DataMapDbHelper(Context context) {
        super(context, "datamap.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "DataEntry", DataEntry.COLUMNS);
    }

    private void createTable(SQLiteDatabase db, String tableName, ColumnDef[] columnDefs) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        // Joins the column definitions with commas, e.g. "CREATE TABLE IF NOT EXISTS DataEntry
        // (key TEXT PRIMARY KEY,value TEXT,ttl INTEGER,tlr INTEGER,tlw INTEGER);".
        for (int i = 0; i < columnDefs.length; i++) {
            if (i > 0) {
                stringBuilder.append(',');
            }
            columnDefs[i].appendTo(stringBuilder);
        }
        stringBuilder.append(");");
        db.execSQL(stringBuilder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
