package com.velvitra.utils;

import android.util.Log;

import java.io.Closeable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Metadata;

@Metadata(d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Lcom/velvitra/utils/StreamUtils;", "", "()V", "Companion", "velvitra-utils_release"}, mv = {1, 1, 16})
public final class StreamUtils {
    public static final com.velvitra.utils.StreamUtils.Companion Companion = new Companion(null);
    
    public StreamUtils() {
        super();
    }
    
    public static final void closeQuietly(java.io.Closeable stream) {
        Companion.closeQuietly(stream);
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final void closeQuietly(java.io.Closeable stream) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    Log.e("StreamUtils", "", e);
                }
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
