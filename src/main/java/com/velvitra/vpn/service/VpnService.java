package com.velvitra.vpn.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.velvitra.vpn.common.VpnHelper;

import unnamed.BaseForegroundService;
import unnamed.ForegroundAppChangeDetectorServiceHelper;
import unnamed.LimitReachedReceiver;
import unnamed.Metadata;
import unnamed.UsageAccessWatcher;
import unnamed.VpnConnectionServiceHelper;
import unnamed.VpnConnectionStatusReceiver;
import unnamed.VpnNotificationServiceHelper;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\0 \r2\u00020\u0001:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0007\u001a\u00020\bH\u0014J\b\u0010\t\u001a\u00020\bH\u0016J\b\u0010\n\u001a\u00020\bH\u0016J\b\u0010\u000b\u001a\u00020\fH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Lcom/velvitra/vpn/service/VpnService;",
        "Lcom/velvitra/psafeservice/BaseForegroundService;", "()V", "limitReachedReceiver",
        "Lcom/velvitra/vpn/limitreached/receivers/LimitReachedReceiver;", "vpnStatusReceiver",
        "Lcom/velvitra/vpn/service/receivers/VpnConnectionStatusReceiver;", "addHelpers", "", "onCreate", "onDestroy",
        "shouldStopService", "", "Companion", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class VpnService extends BaseForegroundService {
    private final LimitReachedReceiver limitReachedReceiver = new LimitReachedReceiver();
    private final VpnConnectionStatusReceiver vpnStatusReceiver = new VpnConnectionStatusReceiver();
    public static final Companion Companion = new Companion();
    
    private final boolean shouldStopService() {
        return !VpnHelper.isVpnEnabled(this);
    }
    
    @java.lang.Override()
    public void onCreate() {
        super.onCreate();
        limitReachedReceiver.register(this);
        vpnStatusReceiver.register(this);
        // Stop right after start-up when the service is not needed
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                if (shouldStopService()) {
                    VpnService.this.stopSelf();
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        limitReachedReceiver.unregister(this);
        vpnStatusReceiver.unregister(this);
    }
    
    @java.lang.Override()
    protected void addHelpers() {
        addServiceHelper(new VpnNotificationServiceHelper(this));
        // The remaining helpers are only added while the service keeps running
        if (shouldStopService()) {
            return;
        }
        addServiceHelper(new ForegroundAppChangeDetectorServiceHelper());
        addServiceHelper(new UsageAccessWatcher());
        addServiceHelper(new VpnConnectionServiceHelper());
    }
    
    public VpnService() {
        super();
    }
    
    public static final class Companion {
        
        public static void start$default(Companion companion, Context context, String params, Bundle extras, int mask, Object marker) {
            companion.start(context, (mask & 2) != 0 ? null : params, (mask & 4) != 0 ? null : extras);
        }
        
        public final void start(Context context, String params, Bundle extras) {
            BaseForegroundService.Companion.start(context, VpnService.class, params, extras);
        }
        
        private Companion() {
            super();
        }
    }
}
