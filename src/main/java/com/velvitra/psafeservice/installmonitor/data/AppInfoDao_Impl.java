package com.velvitra.psafeservice.installmonitor.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import unnamed.SupportSQLiteStatement;

public class AppInfoDao_Impl implements AppInfoDao {
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    public AppInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        new EntityInsertionAdapter<Object>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AppInfo`(`packageName`,`versionCode`) VALUES (?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<Object>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AppInfo` WHERE `packageName` = ?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInfo";
            }
        };
        // One shared statement is reused across calls, so each acquire must be paired with a
        // release.
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInfo WHERE packageName = ?";
            }
        };
    }

    @Override
    public void deleteByPackageName(String packageName) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPackageName.acquire();
        // Each delete runs in its own transaction. If setTransactionSuccessful is not reached,
        // ending the transaction rolls it back.
        this.__db.beginTransaction();
        try {
            // Binding null compares packageName with NULL, which matches no row because the column
            // is NOT NULL.
            if (packageName == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, packageName);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction is ended and the statement returned even when executeUpdateDelete
            // throws.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }
}
