package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velvitra.utils.ExceptionLogger;

import unnamed.co1;
import unnamed.go1;
import unnamed.hj1;

@hj1(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/velvitra/vpn/common/utils/UtilsKt;",
        "", "()V", "Companion", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class Utils {
    public static final Utils.Companion Companion = new Utils.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final long getFirstInstallTime(Context context) {
            go1.b(context, "context");
            long firstInstallTime;
            
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (Exception e) {
                ExceptionLogger.log("UtilsKt", e);
                firstInstallTime = 0L;
            }

            return firstInstallTime;
        }

        public Companion(co1 constructorMarker) {
            this();
        }
    }
}
