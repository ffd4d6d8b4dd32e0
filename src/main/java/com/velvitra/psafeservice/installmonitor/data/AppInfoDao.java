package com.velvitra.psafeservice.installmonitor.data;

public interface AppInfoDao {
    /**
     * Deletes the row keyed by packageName. If the package is absent, nothing changes.
     */
    void deleteByPackageName(String packageName);
}
