/*
 * Maps the screen's densityDpi to the name of its Android density bucket using parallel threshold
 * and name arrays.
 */
package com.velvitra.utils;

import android.content.Context;

public class DensityUtils {
    private static final int[] dpiThresholds = new int[]{120, 160, 213, 240, 320, 480, 640};
    private static final String[] densityBuckets = new String[]{"ldpi", "mdpi", "tvdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};

    public static String getDensityBucket(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;

        // Advance to the highest threshold the density still reaches
        int i;
        // Example: 280 dpi passes 160, 213 and 240 but not 320, so i stops at 3 and hdpi is
        // returned. Anything below 160 stays at ldpi, and the bound length - 1 caps i at 6, which
        // is xxxhdpi.
        for (i = 0; i < dpiThresholds.length - 1 && density >= dpiThresholds[i + 1]; ++i) {
            ;
        }

        return densityBuckets[i];
    }
}
