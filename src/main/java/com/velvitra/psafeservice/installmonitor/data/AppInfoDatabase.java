/*
 * Room database over the AppInfo table that exposes its DAO. clearAllTables empties that one table
 * with a raw DELETE on the writable database.
 */
package com.velvitra.psafeservice.installmonitor.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AppInfo.class}, version = 1)
public abstract class AppInfoDatabase extends RoomDatabase {

    public abstract AppInfoDao getAppInfoDao();

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `AppInfo`");
    }
}
