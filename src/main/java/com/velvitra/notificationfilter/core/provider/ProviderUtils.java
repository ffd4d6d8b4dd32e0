/*
 * Static helpers for the notification provider: an authority built from the app's package name,
 * and the column names taken in order from a column-definition array.
 */
package com.velvitra.notificationfilter.core.provider;

import android.content.Context;

/**
 * Provider Utils
 */
public class ProviderUtils {
    static String getAuthority(Context context) {
        return context.getPackageName() + ".notificationfilter.authority";
    }

    static String[] getColumnNames(ColumnDefinition[] columns) {
        String[] column_names = new String[columns.length];
        for (int i = 0; i < column_names.length; i++) {
            column_names[i] = columns[i].name;
        }
        return column_names;
    }
}
