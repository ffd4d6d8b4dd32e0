/*
 * Derives the provider authority and base URI from the app's package name, shared by DataMap and
 * the provider so both address the same URI.
 */
package com.velvitra.datamap.provider;

import android.content.Context;
import android.net.Uri;

public class ProviderUtil {

    static String getAuthority(Context context) {
        return context.getPackageName() + ".datamap.authority";
    }

    static Uri getBaseUri(Context context) {
        return new Uri.Builder()
                .authority(getAuthority(context))
                .scheme("content")
                .build();
    }

    static String[] getColumnNames(ColumnDef[] columnDefs) {
        String[] names = new String[columnDefs.length];
        // Keeps the COLUMNS order, so names index like the definitions.
        for (int i = 0; i < names.length; i++) {
            names[i] = columnDefs[i].name;
        }
        return names;
    }

}
