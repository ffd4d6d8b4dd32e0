package com.velvitra.vpn.common.utils;

import android.util.Log;

import java.io.FileInputStream;

public class ProcessNameReader {
  private static final String TAG = "h";

  public static String getProcessName() {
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
      IoUtils.closeQuietly(cmdline);
    }
  }
}
