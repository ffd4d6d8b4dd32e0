/*
 * Room-backed implementation of AppInfoDao over a single AppInfo table keyed by packageName. The
 * constructor prepares reusable statements once. Each write method wraps its work in a database
 * transaction that ends in a finally block, and getAll reads every row through a cursor into a new
 * list. Pooled statements are acquired before their transaction and released after it, so the next
 * call can reuse them.
 */
package com.velvitra.psafeservice.installmonitor.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDao_Impl implements AppInfoDao {
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;
    private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites a package that is already stored instead of rejecting it:
        // inserting (pkg, 5) when (pkg, 3) exists leaves one row with versionCode 5.
        this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AppInfo`(`packageName`,`versionCode`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                stmt.bindString(1, value.packageName);
                stmt.bindLong(2, value.versionCode);
            }
        };
        new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AppInfo` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo value) {
                stmt.bindString(1, value.packageName);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInfo";
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInfo WHERE packageName = ?";
            }
        };
    }

    @Override
    public void deleteByPackageName(String packageName) {
        // The statement is taken from the shared pool first and returned in the finally block, so
        // it is released even if binding or execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPackageName.acquire();
        this.__db.beginTransaction();
        try {
            // A null name binds SQL NULL, and since packageName = NULL is never true, no row is
            // deleted.
            if (packageName == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, packageName);
            }
            _stmt.executeUpdateDelete();
            // This line is reached only when the delete succeeded; without it, endTransaction
            // rolls the change back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<AppInfo> apps) {
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure partway through leaves
            // none of it committed.
            this.__insertionAdapterOfAppInfo.insert(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AppInfo> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppInfo", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _packageName = _cursor.getColumnIndexOrThrow("packageName");
            int _versionCode = _cursor.getColumnIndexOrThrow("versionCode");
            // The list is pre-sized from the row count; an empty table yields an empty list, not
            // null.
            List<AppInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AppInfo(_cursor.getString(_packageName), _cursor.getLong(_versionCode)));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even if a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
