package com.velvitra.datamap.provider;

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

public class DataMapContentProvider extends ContentProvider {

    private DataMapDbHelper dbHelper;
    private UriMatcher uriMatcher;
    /**
     * Maps UriMatcher codes to table names; addTableUri fills it together with the matcher so the
     * two stay in step.
     */
    private Map<Integer, String> tableNames;

    @Override
    public boolean onCreate() {
        this.dbHelper = new DataMapDbHelper(getContext());
        initMatcher();
        return true;
    }

    private void initMatcher() {
        String authority = ProviderUtil.getAuthority(getContext());
        this.tableNames = new HashMap<>();
        this.uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        addTableUri(authority, "DataEntry", 0);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Replacing on conflict turns insert into an upsert on the primary key, which DataMap
            // relies on to overwrite values and to update lastRead.
            long rowId = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Notifies even when insertion fails and rowId is -1, unlike update and delete, which
            // notify only when rows changed.
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, rowId);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = tableNames.get(uriMatcher.match(uri));
        Cursor cursor = null;
        Context context = getContext();
        // Without a context the cursor can't be registered for notifications, so null is returned.
        if (tableName != null && context != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                // Lets observers of the URI requery when a write notifies it.
                cursor.setNotificationUri(context.getContentResolver(), uri);
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int count = db.update(tableName, values, selection, selectionArgs);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return count;
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = tableNames.get(uriMatcher.match(uri));
        if (tableName != null) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int count = db.delete(tableName, selection, selectionArgs);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return count;
        }
        return 0;
    }

    private void addTableUri(String authority, String tableName, int matcherCode) {
        uriMatcher.addURI(authority, tableName, matcherCode);
        tableNames.put(matcherCode, tableName);
    }

}
