/*
 * Declares the storage operations for saved AppInfo rows; AppInfoDao_Impl implements them on Room.
 */
package com.velvitra.psafeservice.installmonitor.data;

public interface AppInfoDao {
    void deleteByPackageName(String packageName);

    void insertAll(java.util.List<AppInfo> apps);

    void deleteAll();

    java.util.List<AppInfo> getAll();
}
