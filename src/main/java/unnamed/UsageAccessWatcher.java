package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvitra.utils.LogUtils;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.permissions.UsageAccessHelper;
import com.velvitra.vpn.service.VpnService;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0;\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005*\u0001\u0004\u0018\0 \u00162\u00020\u0001:\u0002\u0015\u0016B\u0005\u00a2\u0006\u0002\u0010\u0002J\n\u0010\b\u001a\u0004\u0018\u00010\tH\u0016J\u001e\u0010\n\u001a\u00020\u000b2\n\u0010\f\u001a\u0006\u0012\u0002\b\u00030\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0002J\u0010\u0010\u0010\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u000bH\u0002J\b\u0010\u0014\u001a\u00020\u000bH\u0002R\u0010\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0005R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/velvitra/vpn/service/helpers/UsageAccessHelper;", "Lcom/velvitra/psafeservice/BaseServiceHelper;", "()V", "callback", "com/velvitra/vpn/service/helpers/UsageAccessHelper$callback$1", "Lcom/velvitra/vpn/service/helpers/UsageAccessHelper$callback$1;", "curMode", "", "getIntentFilter", "Landroid/content/IntentFilter;", "goToActivity", "", "cls", "Ljava/lang/Class;", "args", "Landroid/os/Bundle;", "onStartCommand", "intent", "Landroid/content/Intent;", "onStartWatchingAction", "onStopWatchingAction", "Action", "Companion", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class UsageAccessWatcher extends BaseServiceHelper {

    public static final class WatcherControl {

        private WatcherControl() {
        }

        public WatcherControl(DefaultConstructorMarker marker) {
            this();
        }

        public final void sendStart(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            VpnService.Companion.start$default(VpnService.Companion, context, "UsageAccessHelper.Action.START_WATCHING", null, 4, null);
        }

        public final void sendStop(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            VpnService.Companion.start$default(VpnService.Companion, context, "UsageAccessHelper.Action.STOP_WATCHING", null, 4, null);
        }
    }

    public static final WatcherControl companion = new WatcherControl(null);
    private int opMode = -1;
    // Reacts to changes of the usage stats permission for this package.
    private final AppOpsManager.OnOpChangedListener opChangedListener = new AppOpsManager.OnOpChangedListener() {
        @Override
        public void onOpChanged(String op, String pkgName) {
            Intrinsics.checkNotNullParameter(op, "op");
            Intrinsics.checkNotNullParameter(pkgName, "pkgName");
            if (!TextUtils.equals(op, "android:get_usage_stats")) {
                return;
            }

            try {
                if (TextUtils.equals(UsageAccessWatcher.this.getContext().getPackageName(), pkgName)) {
                    int opMode = ContextServices.getAppOpsManager(UsageAccessWatcher.this.getContext()).checkOpNoThrow(op, ContextServices.getApplicationInfo(UsageAccessWatcher.this.getContext()).uid, pkgName);
                    if (UsageAccessWatcher.this.opMode != opMode) {
                        UsageAccessWatcher.this.opMode = opMode;
                        if (opMode == 0) {
                            VpnAnalytics.logUserProperty(UsageAccessWatcher.this.getContext(), "usage_access_permission",
                                    String.valueOf(UsageAccessHelper.hasUsageAccessPermission(UsageAccessWatcher.this.getContext())));
                            PermissionEvents.onGranted(UsageAccessWatcher.this.getContext(), PermissionType.USAGE_ACCESS);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("extra_auto_start", true);
                            UsageAccessWatcher.this.launchActivity(VpnDisconnectedActivity.class, bundle);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error("UsageAccessHelper", "", e);
            }

        }
    };

    private final void onStartWatchingAction() {
        this.opMode = -1;
        ContextServices.getAppOpsManager(this.getContext()).startWatchingMode("android:get_usage_stats", this.getContext().getPackageName(), this.opChangedListener);
    }

    private final void onStopWatchingAction() {
        ContextServices.getAppOpsManager(this.getContext()).stopWatchingMode(this.opChangedListener);
    }

    private final void launchActivity(Class<?> cls, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(this.getContext(), cls);
        intent.addFlags(335675392);
        intent.addFlags(1082130432);
        if (args != null) {
            intent.putExtras(args);
        }

        this.getContext().startActivity(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.handleIntent(intent);
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "UsageAccessHelper.Action.STOP_WATCHING":
                    this.onStopWatchingAction();
                    break;
                case "UsageAccessHelper.Action.START_WATCHING":
                    this.onStartWatchingAction();
            }
        }

    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UsageAccessHelper.Action.START_WATCHING");
        filter.addAction("UsageAccessHelper.Action.STOP_WATCHING");
        return filter;
    }

    public static final void goToActivity(UsageAccessWatcher watcher, Class cls, Bundle bundle) {
        watcher.launchActivity(cls, bundle);
    }

    public static final void startService(Context context) {
        companion.sendStart(context);
    }

    public static final void stopService(Context context) {
        companion.sendStop(context);
    }
}
