/*
 * Reads the integer channel_id meta-data from the app's own manifest and uses 0 whenever it can't
 * be read.
 */
package com.velvitra.vpn.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel the app was built for, from the manifest's "channel_id" meta-data.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static int getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data bundle or a missing channel_id gives 0. Bundle.getInt also
            // returns the default when the stored value is not an int.
            return metaData != null ? metaData.getInt("channel_id", 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
