package com.velvitra.utils;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Metadata;
import unnamed.SystemServices;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Lcom/velvitra/utils/RamMemoryUtils;", "", "()V", "Companion", "velvitra-utils_release"}, mv = {1, 1, 16})
public final class MemoryUtils {
    public static final com.velvitra.utils.MemoryUtils.Companion Companion = new Companion(null);
    
    public MemoryUtils() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        private final android.app.ActivityManager.MemoryInfo getMemoryInfo(android.content.Context context) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            SystemServices.getActivityManager(context).getMemoryInfo(info);
            return info;
        }
        
        public final long getAvailableMemory(android.content.Context context) {
            return getMemoryInfo(context).availMem;
        }
        
        public final long getAvailableMemoryMb(android.content.Context context) {
            return getAvailableMemory(context) / 1048576L;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
