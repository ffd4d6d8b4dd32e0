/*
 * Creates and versions velvitra-bi.db, building its three tables from the column and constraint
 * arrays in VelviTraBiContract. A fresh install runs onCreate. An upgrade from version 1 only adds
 * EventCount if it is missing. Any other upgrade, and every downgrade, drops all three tables and
 * recreates them empty, losing stored rows.
 */
package com.velvitra.psafebi.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * VelviTraBi Database Helper
 */
public class VelviTraBiDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this calls onUpgrade with the previous value; without a matching case there, the
     * default branch wipes every table.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "velvitra-bi.db";

    private static final String TAG = VelviTraBiDatabaseHelper.class.getSimpleName();

    public VelviTraBiDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private void dropAllTables(SQLiteDatabase db) {
        Log.w(TAG, "Cleaning database");
        db.execSQL("DROP TABLE IF EXISTS Event;");
        db.execSQL("DROP TABLE IF EXISTS EventCount;");
        db.execSQL("DROP TABLE IF EXISTS State;");
    }

    private void dropAndRecreate(SQLiteDatabase db) {
        dropAllTables(db);
        onCreate(db);
    }

    private void upgradeEventCount(SQLiteDatabase db) {
        createTable(db, "EventCount", VelviTraBiContract.EventCountTable.COLUMNS,
                VelviTraBiContract.EventCountTable.CONSTRAINTS);
    }

    /**
     * For EventCount this builds "CREATE TABLE IF NOT EXISTS EventCount (endpoint
     * INTEGER,event_code INTEGER,count INTEGER,PRIMARY KEY (endpoint, event_code));".
     */
    public void createTable(SQLiteDatabase db, String tableName,
                            BiColumnDefinition[] columns, String[] constraints) {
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

        // Constraints follow all columns, each with a leading comma; null means the table has
        // none.
        if (constraints != null) {
            for (String constraint : constraints) {
                sb.append(',');
                sb.append(constraint);
            }
        }

        sb.append(");");
        db.execSQL(sb.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, "Event", VelviTraBiContract.EventTable.COLUMNS, null);
        createTable(db, "EventCount", VelviTraBiContract.EventCountTable.COLUMNS,
                VelviTraBiContract.EventCountTable.CONSTRAINTS);
        createTable(db, "State", VelviTraBiContract.StateTable.COLUMNS, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                // From version 1 only EventCount is created, and IF NOT EXISTS leaves it alone if
                // present, so Event and State keep their rows.
                upgradeEventCount(db);
                break;
            default:
                // Destroy old database:
                dropAndRecreate(db);
                break;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropAndRecreate(db);
    }
}
