package com.velvitra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Metadata;
import unnamed.SystemServices;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Lcom/velvitra/utils/NetworkUtils;", "", "()V", "Companion", "velvitra-utils_release"}, mv = {1, 1, 16})
public final class NetworkUtils {
    public static final com.velvitra.utils.NetworkUtils.Companion Companion = new Companion(null);
    
    public NetworkUtils() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }

        private final java.lang.String getLegacyNetworkType(android.content.Context context) {
            NetworkInfo activeNetworkInfo = SystemServices.getConnectivityManager(context).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                }
                int type = activeNetworkInfo.getType();
                String networkType = "Unknown";
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = "3G";
                            break;
                        case 13:
                        case 18:
                        case 19:
                            networkType = "4G";
                            break;
                        case 20:
                            networkType = "5G";
                            break;
                        default:
                            break;
                    }
                }
                return networkType;
            }
            return "No Connection";
        }
        
        private final java.lang.String getNetworkTypeApi23(android.content.Context context) {
            ConnectivityManager manager = SystemServices.getConnectivityManager(context);
            NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return "WIFI";
                }
                boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                String networkType = "Unknown";
                if (hasTransport) {
                    switch (SystemServices.getTelephonyManager(context).getNetworkType()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = "3G";
                            break;
                        case 13:
                        case 18:
                        case 19:
                            networkType = "4G";
                            break;
                        case 20:
                            networkType = "5G";
                            break;
                        default:
                            break;
                    }
                }
                return networkType;
            }
            return "No Connection";
        }
        
        public final java.lang.String getNetworkType(android.content.Context context) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getNetworkTypeApi23(context) : getLegacyNetworkType(context);
        }
        
        public final boolean isNetworkConnected(android.content.Context context) {
            ConnectivityManager manager = SystemServices.getConnectivityManager(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return false;
                }
            } else {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    return false;
                }
            }
            return true;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** The companion's calls, as Kotlin callers reach them. */
    public static boolean isNetworkConnected(android.content.Context context) {
        return Companion.isNetworkConnected(context);
    }

    public static String getNetworkType(android.content.Context context) {
        return Companion.getNetworkType(context);
    }
}
