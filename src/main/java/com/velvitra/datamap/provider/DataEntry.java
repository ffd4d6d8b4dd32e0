/*
 * One row of the key/value table: a string value under a unique key, with an expiry time and last
 * read and write times in milliseconds. COLUMNS defines the schema used to create the table. Its
 * order matches both toContentValues and the index-based cursor constructor.
 */
package com.velvitra.datamap.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DataEntry {

    // 1 - String
    public String key;

    // 2 - String
    public String value;

    // 3 - Long
    public long ttl;

    // 4 - Long
    public long lastRead;

    // 5 - Long
    public long lastWrite;

    public static final ColumnDef[] COLUMNS = new ColumnDef[]{
            new ColumnDef("key", "TEXT PRIMARY KEY"), // 1
            new ColumnDef("value", "TEXT"),           // 2
            new ColumnDef("ttl", "INTEGER"),          // 3
            new ColumnDef("tlr", "INTEGER"),          // 4
            new ColumnDef("tlw", "INTEGER")           // 5
    };

    public static final String[] COLUMN_NAMES = ProviderUtil.getColumnNames(COLUMNS);

    public DataEntry(String key, String value, long ttl, long lastRead, long lastWrite) {
        this.key = key;
        this.value = value;
        this.ttl = ttl;
        this.lastRead = lastRead;
        this.lastWrite = lastWrite;
        // A positive ttl is a relative duration and is turned into an absolute expiry: 5000 at
        // time 1000 becomes 6000. Zero or less is kept as is and never expires.
        if (this.ttl > 0) {
            this.ttl += System.currentTimeMillis();
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMNS[0].name, this.key);
        values.put(COLUMNS[1].name, this.value);
        values.put(COLUMNS[2].name, this.ttl);
        values.put(COLUMNS[3].name, this.lastRead);
        values.put(COLUMNS[4].name, this.lastWrite);
        return values;
    }

    public static Uri getUri(Context context) {
        Uri baseUri = ProviderUtil.getBaseUri(context);
        return Uri.withAppendedPath(baseUri, "DataEntry");
    }

    /**
     * Reads by position, so the query projection must list COLUMN_NAMES in order. ttl is already
     * absolute here and is not shifted again.
     */
    public DataEntry(Cursor cursor) {
        this.key = cursor.getString(0);
        this.value = cursor.getString(1);
        this.ttl = cursor.getLong(2);
        this.lastRead = cursor.getLong(3);
        this.lastWrite = cursor.getLong(4);
    }

}
