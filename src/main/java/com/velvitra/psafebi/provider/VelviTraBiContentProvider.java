/*
 * Serves the BI database's Event, EventCount and State tables through a ContentProvider, and
 * resolves each URI path under the VelviTraBiContract authority to a table through uriMatcher and
 * tableNames. Every operation returns null or 0 for an unmatched URI without touching the
 * database. insert, update and delete write through the writable database and notify observers of
 * the URI. query registers its cursor on that URI so it hears of those changes, and it logs and
 * returns null if SQLite throws.
 */
package com.velvitra.psafebi.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * VelviTraBi Content Provider
 */
public class VelviTraBiContentProvider extends ContentProvider {

    private UriMatcher uriMatcher;
    private VelviTraBiDatabaseHelper databaseHelper;
    /**
     * Maps match code to table name; an unmatched URI gives UriMatcher.NO_MATCH, which has no
     * entry here, so each operation sees null and treats the URI as unknown.
     */
    private Map<Integer, String> tableNames;

    private static final String TAG = VelviTraBiContentProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        databaseHelper = new VelviTraBiDatabaseHelper(getContext());
        setupUriMatcher();
        return true;
    }

    private void setupUriMatcher() {
        String authority = VelviTraBiContract.getAuthority(getContext());
        tableNames = new HashMap<>();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Each path segment must equal a table name in VelviTraBiDatabaseHelper and the path built by
        // the matching VelviTraBiContract getUri.
        addTable(authority, "Event", 0);
        // The codes 0 to 2 only need to be distinct, because tableNames turns them straight back
        // into names.
        addTable(authority, "EventCount", 1);
        addTable(authority, "State", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ret = db.delete(tableName, selection, selectionArgs);
            // Observers hear of a delete only when at least one row went.
            if (ret > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }

        return ret;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri InsertedUri = null;
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // With CONFLICT_REPLACE, inserting an EventCount row whose (endpoint, event_code) pair
            // already exists replaces the old row, count included, instead of failing.
            long rowId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // The new row ID, or -1 if the insert failed, is appended to the request URI
            // unchanged.
            InsertedUri = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return InsertedUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        String tableName = tableNames.get(uriMatcher.match(uri));
        Context context = getContext();
        if (tableName != null && context != null) {
            // An SQLException from opening or querying the database is logged, and the caller gets
            // null just as for an unknown URI.
            try {
                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
                if (cursor != null) {
                    // Lets cursors from this URI hear about the notifyChange calls made by the
                    // write methods on the same URI.
                    cursor.setNotificationUri(context.getContentResolver(), uri);
                }
            } catch (SQLException e) {
                Log.e(TAG, "", e);
            }
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ret = db.update(tableName, values, selection, selectionArgs);
            // An update that matched no rows sends no notification.
            if (ret > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }

        return ret;
    }

    /**
     * Adds the path to the matcher and the name to tableNames under one code, so match results
     * always resolve to a name.
     */
    private void addTable(String authority, String name, int code) {
        uriMatcher.addURI(authority, name, code);
        tableNames.put(code, name);
    }

}
