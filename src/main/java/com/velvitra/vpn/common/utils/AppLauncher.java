/*
 * Opens a fixed companion app in a new task. When the package manager gives no launch intent for
 * it, it opens that app's store listing instead.
 */
package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {
  private static final Uri MARKET_URI = Uri.parse("market://details?id=com.velvitra.msuite");

  public static void launchApp(Context context) {
    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.velvitra.msuite");
    if (intent != null) {
      context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } else {
      context.startActivity(new Intent(Intent.ACTION_VIEW)
          .setData(MARKET_URI)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }
}
