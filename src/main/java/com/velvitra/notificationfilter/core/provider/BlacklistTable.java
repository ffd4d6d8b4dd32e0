/*
 * Column schema of the Blacklist table, keyed by package; NotificationDatabaseHelper turns it into
 * CREATE TABLE SQL.
 */
package com.velvitra.notificationfilter.core.provider;

public class BlacklistTable {
    public static final ColumnDefinition COLUMNS[] = new ColumnDefinition[] {
        new ColumnDefinition("package", "STRING PRIMARY KEY"),
        new ColumnDefinition("block_count", "INTEGER"),
    };

    static {
        ProviderUtils.getColumnNames(COLUMNS);
    }
}
