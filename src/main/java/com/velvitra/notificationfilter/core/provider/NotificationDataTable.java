/*
 * Column schema of the NotificationData table, with one row per distinct text key plus timestamp,
 * package, text fields and an icon BLOB. It is package-private, so only classes here, such as
 * NotificationDatabaseHelper, read it.
 */
package com.velvitra.notificationfilter.core.provider;

/**
 * Notification Data Table
 */
public class NotificationDataTable {
    static final ColumnDefinition columns[] = new ColumnDefinition[]{
            new ColumnDefinition("key", "TEXT PRIMARY KEY"),
            new ColumnDefinition("timestamp", "INTEGER"),
            new ColumnDefinition("package", "TEXT"),
            new ColumnDefinition("title", "TEXT"),
            new ColumnDefinition("description", "TEXT"),
            new ColumnDefinition("icon", "BLOB"),
    };

    static {
        ProviderUtils.getColumnNames(columns);
    }
}
