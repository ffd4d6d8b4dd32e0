package com.velvitra.utils;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Metadata;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceIds;
import unnamed.SystemServices;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/velvitra/utils/SystemUtils;", "", "()V", "Companion", "velvitra-utils_release"}, mv = {1, 1, 16})
public final class DeviceInfo {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isTablet(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return context.getResources().getBoolean(ResourceIds.isTablet);
        }

        public final boolean isPhablet(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return SystemServices.getTelephonyManager(context).getPhoneType() == 1 && isTablet(context);
        }

        public final boolean isPhone(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return !isTablet(context) && !isPhablet(context);
        }

        public final String getDeviceType(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return isPhablet(context) ? "Phablet" : isTablet(context) ? "Tablet" : isPhone(context) ? "Phone" : "Unknown";
        }

        public final int getMcc(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            return resources.getConfiguration().mcc;
        }

        public final int getMnc(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            return resources.getConfiguration().mnc;
        }

        public final String getDensityName(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            switch (resources.getDisplayMetrics().densityDpi) {
                case 120:
                    return "LDPI";
                case 160:
                    return "MDPI";
                case 240:
                    return "HDPI";
                case 320:
                case 400:
                    return "XHDPI";
                case 480:
                case 560:
                    return "XXHDPI";
                case 640:
                    return "XXXHDPI";
                default:
                    return "Unknown";
            }
        }
    }

    /** The companion's call, as Kotlin callers reach it. */
    public static String getDeviceType(Context context) {
        return companion.getDeviceType(context);
    }
}
