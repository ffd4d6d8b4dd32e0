package com.velvitra.psafeservice.installmonitor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Metadata;

@Metadata(d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\u0011\n\u0002\b\u0007\u0018\u0000 \u00102\u00020\u0001:\u0001\u0010B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J#\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\nH\u0002\u00a2\u0006\u0002\u0010\u000bJ\u0019\u0010\f\u001a\u00020\u00062\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\n\u00a2\u0006\u0002\u0010\rJ\u0019\u0010\u000e\u001a\u00020\u00062\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\n\u00a2\u0006\u0002\u0010\rJ\u0019\u0010\u000f\u001a\u00020\u00062\f\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\n\u00a2\u0006\u0002\u0010\rR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0011"}, d2 = {"Lcom/velvitra/psafeservice/installmonitor/InstallMonitorSendActionsHelper;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "sendAction", "", "action", "", "packages", "", "(Ljava/lang/String;[Ljava/lang/String;)V", "sendAppInstalled", "([Ljava/lang/String;)V", "sendAppUninstalled", "sendAppUpdated", "Companion", "velvitra-service_release"}, mv = {1, 1, 13})
public final class InstallMonitorActionSender {
    private final android.content.Context context;
    private static final java.lang.String TAG;
    
    public InstallMonitorActionSender(android.content.Context context) {
        this.context = context;
    }
    
    public final void sendAppInstalled(java.lang.String[] packages) {
        sendAction("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_INSTALLED", packages);
    }
    
    public final void sendAppUninstalled(java.lang.String[] packages) {
        sendAction("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_UNINSTALLED", packages);
    }
    
    public final void sendAppUpdated(java.lang.String[] packages) {
        sendAction("com.velvitra.psafeservice.VelviTraActions.ACTION_APP_UPDATED", packages);
    }
    
    private final void sendAction(java.lang.String action, java.lang.String[] packages) {
        Log.d(TAG, "Send action " + action + ", " + Arrays.toString(packages));
        if (packages.length == 0) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra("packages", packages);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    
    static {
        new Companion(null);
        TAG = InstallMonitorActionSender.class.getSimpleName();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
