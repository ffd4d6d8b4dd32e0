package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velvitra.utils.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Metadata;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/velvitra/vpn/common/utils/UtilsKt;",
        "", "()V", "Companion", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class Utils {
    public static final Utils.Companion Companion = new Utils.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final long getFirstInstallTime(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            long firstInstallTime;
            
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                firstInstallTime = packageInfo.firstInstallTime;
            } catch (Exception e) {
                LogUtils.error("UtilsKt", "", e);
                firstInstallTime = 0L;
            }

            return firstInstallTime;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /** The companion's call, as Kotlin callers reach it. */
    public static long getFirstInstallTime(Context context) {
        return Companion.getFirstInstallTime(context);
    }
}
