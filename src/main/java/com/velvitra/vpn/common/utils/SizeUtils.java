/*
 * Formats byte counts as short text with a unit suffix, and converts dp to pixels.
 */
package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

public class SizeUtils {

    private final static String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    public static String formatSize(long size) {
        String sizeText;
        String currentUnit = UNITS[0];
        float sizeNoPrefix = size;

        // Divides by 1024 while the value exceeds 900: 1,500,000 becomes 1464.8 KB, then 1.43 MB,
        // and prints as 1.4MB.
        for(int i = 0; i < UNITS.length && sizeNoPrefix > 900; i++) {
            currentUnit = UNITS[i + 1];
            sizeNoPrefix /= 1024f;
        }

        // Values below 100 keep one decimal and larger values keep none, so 150,000 bytes give
        // 146KB.
        if (sizeNoPrefix < 100) {
            sizeText = normalizeDecimal(String.format(Locale.US, "%.1f", sizeNoPrefix));
        } else {
            sizeText = normalizeDecimal(String.format(Locale.US, "%.0f", sizeNoPrefix));
        }

        return sizeText + currentUnit;
    }

    private static String normalizeDecimal(String sizeFomatted) {
        if(sizeFomatted.contains(",")) {
            return sizeFomatted.replace(",", ".");
        }

        return sizeFomatted;
    }
  
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive values to nearest, so 10 dp at density 2.75
        // gives 28.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }
}
