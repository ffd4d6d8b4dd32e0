/*
 * Serves the notification database through a ContentProvider, where the paths NotificationData and
 * Blacklist under the authority from ProviderUtils map to tables of the same name. Each operation
 * resolves the URI through uriMatcher and then tableNames, which setupUriMatcher fills together,
 * and returns null or 0 without opening the database when nothing matches. Writes use the writable
 * database and notify observers of the URI. query registers its cursor on that same URI, so those
 * notifications reach it.
 */
package com.velvitra.notificationfilter.core.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Notification Data and Blacklist Content Provider
 */
public class NotificationManagerContentProvider extends ContentProvider {

    private UriMatcher uriMatcher;
    private NotificationDatabaseHelper databaseHelper;
    /**
     * Maps each match code to its table name; an unmatched URI yields UriMatcher.NO_MATCH (-1),
     * which has no entry, so the lookup gives null.
     */
    private Map<Integer, String> tableNames;

    @Override
    public boolean onCreate() {
        databaseHelper = new NotificationDatabaseHelper(getContext());
        setupUriMatcher();
        return true;
    }

    private void setupUriMatcher() {
        String authority = ProviderUtils.getAuthority(getContext());
        tableNames = new HashMap<>();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        addTable(authority, "NotificationData", 0);
        addTable(authority, "Blacklist", 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ret = db.delete(tableName, selection, selectionArgs);
            // Observers are notified only when at least one row was removed.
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
            // CONFLICT_REPLACE makes an insert with an existing primary key, such as a package
            // already in Blacklist, replace that row instead of failing.
            long rowId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // The returned row ID, or -1 when insertWithOnConflict fails, is appended to the
            // request URI as is.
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
        // Unlike the write methods, query checks that the context is non-null before it uses the
        // resolver.
        if (tableName != null && context != null) {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                // Ties the cursor to this URI, so a notifyChange from insert, update or delete on
                // the same URI tells it to reload.
                cursor.setNotificationUri(context.getContentResolver(), uri);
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
     * Registers the path with the matcher and in tableNames under the same code, which keeps the
     * two lookups in step.
     */
    private void addTable(String authority, String name, int code) {
        uriMatcher.addURI(authority, name, code);
        tableNames.put(code, name);
    }

}
