/*
 * Contract between BI clients and VelviTraBiContentProvider: the authority, the content URIs
 * ending in each table name, and each table's column definitions and names. The definition arrays
 * feed VelviTraBiDatabaseHelper's CREATE TABLE statements. COLUMN_NAMES repeats the same names in
 * the same order for projections, and each getUri path must equal the table name the provider
 * matches.
 */
package com.velvitra.psafebi.provider;

import android.content.Context;
import android.net.Uri;

/**
 * VelviTraBi Contract
 */
public class VelviTraBiContract {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".psafebi.authority";
    }

    private static Uri buildBaseUri(Context context) {
        return new Uri.Builder().authority(getAuthority(context)).scheme("content").build();
    }

    private static String[] getColumnNames(BiColumnDefinition[] columns) {
        String[] column_names = new String[columns.length];
        for (int i = 0; i < column_names.length; i++) {
            column_names[i] = columns[i].name;
        }
        return column_names;
    }

    public static class EventTable {
        public static final BiColumnDefinition[] COLUMNS = new BiColumnDefinition[]{
                new BiColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new BiColumnDefinition("endpoint", "INTEGER"),
                new BiColumnDefinition("session_id", "INTEGER"),
                new BiColumnDefinition("timestamp", "INTEGER"),
                new BiColumnDefinition("event_code", "INTEGER"),
                new BiColumnDefinition("params", "TEXT"),
                new BiColumnDefinition("extra_params", "TEXT"),
                new BiColumnDefinition("aggregated_count", "INTEGER"),
        };

        /**
         * Static fields initialise in textual order, so COLUMNS is already set when this line
         * reads it; moving this line above it would pass null.
         */
        public static final String[] COLUMN_NAMES = VelviTraBiContract.getColumnNames(COLUMNS);

        public static Uri getUri(Context context) {
            return Uri.withAppendedPath(VelviTraBiContract.buildBaseUri(context), "Event");
        }
    }

    public static class EventCountTable {
        public static final BiColumnDefinition[] COLUMNS = new BiColumnDefinition[]{
                new BiColumnDefinition("endpoint", "INTEGER"),
                new BiColumnDefinition("event_code", "INTEGER"),
                new BiColumnDefinition("count", "INTEGER"),
        };

        /**
         * createTable appends this after the columns, making (endpoint, event_code) a composite
         * key, so each pair holds at most one row.
         */
        public static final String[] CONSTRAINTS = new String[]{
                "PRIMARY KEY (endpoint, event_code)"
        };

        public static final String[] COLUMN_NAMES = VelviTraBiContract.getColumnNames(COLUMNS);

        public static Uri getUri(Context context) {
            return Uri.withAppendedPath(VelviTraBiContract.buildBaseUri(context), "EventCount");
        }
    }

    public static class StateTable {

        public static final BiColumnDefinition COLUMNS[] = new BiColumnDefinition[]{
                new BiColumnDefinition("_id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                new BiColumnDefinition("endpoint", "INTEGER"),
                new BiColumnDefinition("feature_id", "INTEGER"),
                new BiColumnDefinition("status", "INTEGER"),
                new BiColumnDefinition("params", "TEXT"),
                new BiColumnDefinition("dirty", "INTEGER"),
        };

        public static final String[] COLUMN_NAMES = VelviTraBiContract.getColumnNames(COLUMNS);

        public static Uri getUri(Context context) {
            return Uri.withAppendedPath(VelviTraBiContract.buildBaseUri(context), "State");
        }
    }
}
