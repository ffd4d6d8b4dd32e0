package com.velvitra.vpn.common.utils;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.velvitra.utils.StreamUtils;

import java.io.FileInputStream;

public class ProcessNameReader {
  private static final String TAG = "h";

  public static String getProcessName() {
    // The platform knows the process name from API 28; hosts that run the app inside another
    // program (such as a test JVM) answer only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return Application.getProcessName();
    }
    FileInputStream cmdline = null;
    try {
      cmdline = new FileInputStream("/proc/self/cmdline");
      int c;
      StringBuilder builder = new StringBuilder();
      // The process name ends at the first NUL byte
      while ((c = cmdline.read()) > 0) {
        builder.append((char) c);
      }
      return builder.toString();
    } catch (Exception e) {
      Log.e(TAG, "", e);
      // Any read failure yields null, which callers must handle.
      return null;
    } finally {
      StreamUtils.closeQuietly(cmdline);
    }
  }
}
