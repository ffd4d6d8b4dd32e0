/*
 * Room row for one installed package. packageName is the primary key, so the table holds at most
 * one version code per package.
 */
package com.velvitra.psafeservice.installmonitor.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An installed app as last seen: its package and version code.
 */
@Entity
public class AppInfo {
    @PrimaryKey
    @NonNull
    public final String packageName;
    public final long versionCode;

    public AppInfo(@NonNull String packageName, long versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }
}
