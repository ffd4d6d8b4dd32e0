/*
 * Reports free and total space for external storage and for the data partition. Each public method
 * passes its directory to one of two StatFs helpers, which multiply a block count by the block
 * size. Both helpers return 0 when the directory is missing or StatFs fails, so a 0 result cannot
 * be told apart from a full volume.
 */
package com.velvitra.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static long getExternalStorageAvailableBytes() {
        return getAvailableBytes(Environment.getExternalStorageDirectory());
    }

    public static long getDataAvailableBytes() {
        return getAvailableBytes(Environment.getDataDirectory());
    }

    public static long getExternalStorageTotalBytes() {
        return getTotalBytes(Environment.getExternalStorageDirectory());
    }

    public static long getDataTotalBytes() {
        return getTotalBytes(Environment.getDataDirectory());
    }

    public static long getAvailableBytes(File src) {
        long availableBytes = 0;

        try {
            if (src.exists()) {
                StatFs stat = new StatFs(src.getAbsolutePath());
                // Only blocks available to applications are counted. For example, 250,000 blocks
                // of 4096 bytes give 1,024,000,000 bytes; both getters return long, so large
                // volumes do not overflow.
                availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, and the method then returns the 0 it started with.
            e.printStackTrace();
        }

        return availableBytes;
    }

    public static long getTotalBytes(File file) {
        long totalBytes = 0;

        try {
            if (file.exists()) {
                StatFs stat = new StatFs(file.getAbsolutePath());
                // Counts every block on the file system, not just the free ones.
                totalBytes = stat.getBlockCountLong() * stat.getBlockSizeLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalBytes;
    }
}
