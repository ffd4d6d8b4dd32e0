/*
 * Opens notification_manager.db at schema version 1, and on first creation builds the Blacklist
 * and NotificationData tables from their column arrays. onUpgrade does nothing, while a downgrade
 * drops both tables and recreates them empty.
 */
package com.velvitra.notificationfilter.core.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Notification Database Helper
 */
public class NotificationDatabaseHelper extends SQLiteOpenHelper {

    public NotificationDatabaseHelper(Context context) {
        super(context, "notification_manager.db", null, 1);
    }

    /**
     * Commas go only between columns, giving for example "CREATE TABLE IF NOT EXISTS Blacklist
     * (package STRING PRIMARY KEY,block_count INTEGER);"; IF NOT EXISTS leaves an existing table
     * untouched.
     */
    private void createTable(SQLiteDatabase db, String tableName,
            ColumnDefinition[] columns) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tableName);
        sb.append(" (");

        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            columns[i].appendTo(sb);
        }

        sb.append(");");
        db.execSQL(sb.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "Blacklist", BlacklistTable.COLUMNS);
        createTable(db, "NotificationData", NotificationDataTable.columns);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS NotificationData;");
        db.execSQL("DROP TABLE IF EXISTS Blacklist;");
        onCreate(db);
    }
}
