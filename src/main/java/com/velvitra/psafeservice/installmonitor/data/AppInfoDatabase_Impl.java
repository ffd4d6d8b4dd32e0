/*
 * Room database implementation that owns schema version 1 with one AppInfo table, opens SQLite
 * through the configured helper factory and hands out a single lazily created AppInfoDao_Impl.
 * createOpenHelper wires up a delegate whose hooks create, drop and validate the table and pass
 * create and open events on to registered callbacks. onOpen also stores the live connection and
 * starts invalidation tracking for AppInfo.
 */
package com.velvitra.psafeservice.installmonitor.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class AppInfoDatabase_Impl extends AppInfoDatabase {
    private volatile AppInfoDao _appInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 and the two hash strings are handed to RoomOpenHelper; the first string equals
        // the identity hash that createAllTables writes into room_master_table.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // packageName is the NOT NULL primary key, so the table holds at most one row per
                // package.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1157844ff8d9ab67e09214ca349f6218\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AppInfoDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppInfoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppInfoDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker initialised before the
                // user callbacks loop, so both are in place when any callback runs.
                AppInfoDatabase_Impl.this.mDatabase = db;
                AppInfoDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppInfoDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppInfoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppInfoDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Describes the expected AppInfo table: both columns are NOT NULL, packageName
                // sits at primary-key position 1 and versionCode at 0 (not part of the key), with
                // no foreign keys or indices.
                HashMap<String, TableInfo.Column> _columnsAppInfo = new HashMap<>(2);
                _columnsAppInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
                _columnsAppInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysAppInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAppInfo = new HashSet<>(0);
                TableInfo _infoAppInfo = new TableInfo("AppInfo", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo);
                TableInfo _existingAppInfo = TableInfo.read(db, "AppInfo");
                // Any difference from the table actually read from the database, such as a missing
                // column, throws with both descriptions in the message.
                if (!_infoAppInfo.equals(_existingAppInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle AppInfo(com.velvitra.psafeservice.installmonitor.data.AppInfo).\n Expected:\n" + _infoAppInfo + "\n" + " Found:\n" + _existingAppInfo);
                }
            }
        }, "1157844ff8d9ab67e09214ca349f6218", "f1bd6b073caecdff1c189a759c8af6ef");
        SupportSQLiteOpenHelper.Configuration.Builder sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        sqliteConfigBuilder.name(config.name);
        sqliteConfigBuilder.callback(_openHelper);
        // The helper is built with the configured database name and uses this open helper as its
        // callback.
        return config.sqliteOpenHelperFactory.create(sqliteConfigBuilder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "AppInfo");
    }

    @Override
    public AppInfoDao getAppInfoDao() {
        // Double-checked creation on the volatile field: the fast path skips locking once the DAO
        // exists, and the second check inside the lock stops two threads from building separate
        // instances.
        if (this._appInfoDao != null) {
            return this._appInfoDao;
        }
        synchronized (this) {
            if (this._appInfoDao == null) {
                this._appInfoDao = new AppInfoDao_Impl(this);
            }
        }
        return this._appInfoDao;
    }
}
