package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.velvitra.psafeservice.installmonitor.InstallMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\b&\u0018\0 #2\u00020\u0001:\u0001#B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\r\u001a\u00020\u000eH\u0005J\b\u0010\u000f\u001a\u00020\u000eH$J\u0010\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0011\u001a\u00020\u0007H\u0004J\b\u0010\u0012\u001a\u00020\u0013H\u0014J\u0012\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0016J\u0010\u0010\u0018\u001a\u00020\u000e2\u0006\u0010\u0019\u001a\u00020\u001aH\u0017J\b\u0010\u001b\u001a\u00020\u000eH\u0017J\b\u0010\u001c\u001a\u00020\u000eH\u0017J\"\u0010\u001d\u001a\u00020\u00132\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u001e\u001a\u00020\u00132\u0006\u0010\u001f\u001a\u00020\u0013H\u0017J\u0010\u0010 \u001a\u00020\u000e2\u0006\u0010!\u001a\u00020\u0017H\u0017J\u0012\u0010\"\u001a\u00020\u000e2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0002R \u0010\u0003\u001a\u0014\u0012\u0004\u0012\u00020\u0005\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u00060\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\u00070\tj\b\u0012\u0004\u0012\u00020\u0007`\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000b\u001a\n \f*\u0004\u0018\u00010\u00050\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006$",
        d2 = {"Lcom/velvitra/psafeservice/BaseService;", "Landroid/app/Service;", "()V", "actionMap", "Ljava/util/HashMap;", "", "", "Lcom/velvitra/psafeservice/BaseServiceHelper;", "serviceHelpers", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "tag", "kotlin.jvm.PlatformType", "addDefaultHelpers", "", "addHelpers", "addServiceHelper", "helper", "getStartMode", "", "onBind", "Landroid/os/IBinder;", "intent", "Landroid/content/Intent;", "onConfigurationChanged", "newConfig", "Landroid/content/res/Configuration;", "onCreate", "onDestroy", "onStartCommand", "flags", "startId", "onTaskRemoved", "rootIntent", "runActions", "Companion", "velvitra-service_release"},
        mv = {1, 1, 13}
)
public abstract class BaseService extends Service {
    public static final Companion Companion = new Companion(null);
    private final String tag = BaseService.class.getSimpleName();
    private final ArrayList<BaseServiceHelper> helpers = new ArrayList<>();
    private final HashMap<String, List<BaseServiceHelper>> actionMap = new HashMap<>();

    private final void dispatchIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            List<BaseServiceHelper> helpersForAction = this.actionMap.get(action);
            if (helpersForAction != null) {
                Iterator<BaseServiceHelper> iterator = helpersForAction.iterator();

                while(iterator.hasNext()) {
                    BaseServiceHelper helper = iterator.next();
                    helper.handleIntent(intent);
                }

            }
        }
    }

    protected int getStartMode() {
        int response;
        if (BatteryPermissions.isGranted(this)) {
            Context applicationContext = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            InstallMonitor.Companion.initialize(applicationContext);
            response = START_STICKY;
        } else {
            Log.w(this.tag, "No Battery Permission, returning START_NOT_STICKY and stopping service.");
            response = START_NOT_STICKY;
        }
        return response;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        Iterator<BaseServiceHelper> iterator = this.helpers.iterator();

        while(iterator.hasNext()) {
            BaseServiceHelper helper = iterator.next();
            helper.onConfigurationChanged(newConfig);
        }
    }

    public void onCreate() {
        super.onCreate();
        this.addHelpers();
    }

    public void onDestroy() {
        super.onDestroy();
        Iterator<BaseServiceHelper> iterator = this.helpers.iterator();

        while(iterator.hasNext()) {
            BaseServiceHelper helper = iterator.next();
            helper.onDestroy();
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        this.dispatchIntent(intent);
        return this.getStartMode();
    }

    public void onTaskRemoved(Intent rootIntent) {
        Intrinsics.checkNotNullParameter(rootIntent, "rootIntent");
        super.onTaskRemoved(rootIntent);
        Iterator<BaseServiceHelper> iterator = this.helpers.iterator();

        while(iterator.hasNext()) {
            BaseServiceHelper helper = iterator.next();
            helper.onTaskRemoved(rootIntent);
        }

    }

    protected abstract void addHelpers();

    protected final void addServiceHelper(BaseServiceHelper helper) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Iterator<BaseServiceHelper> iterator = this.helpers.iterator();

        while(iterator.hasNext()) {
            BaseServiceHelper existingHelper = iterator.next();
            if (existingHelper.getClass().isInstance(helper)) {
                throw new RuntimeException("Duplicated service helper (" + helper.getClass().getSimpleName() + ')');
            }
        }

        Context applicationContext = this.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        helper.onCreate(applicationContext);
        this.helpers.add(helper);
        IntentFilter intentFilter = helper.getIntentFilter();
        if (intentFilter != null) {
            Iterator<String> actions = intentFilter.actionsIterator();

            Intrinsics.checkNotNullExpressionValue(actions, "intentFilter.actionsIterator()");

            while(actions.hasNext()) {
                String action = actions.next();
                List<BaseServiceHelper> existing = this.actionMap.get(action);
                List<BaseServiceHelper> list;
                if (existing == null) {
                    list = new ArrayList<>();
                    Intrinsics.checkNotNullExpressionValue(action, "action");
                    this.actionMap.put(action, list);
                } else {
                    list = existing;
                }

                list.add(helper);
            }
        }

    }

    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    public static final class Companion {
        public final Intent createIntent(Context context, Class<? extends BaseService> clazz, String action) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intent intent = new Intent(context, clazz);
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
