package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.velvitra.psafeservice.installmonitor.InstallMonitor;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 13},
        d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b&\u0018\0 \u00052\u00020\u0001:\u0001\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0014\u00a8\u0006\u0006",
        d2 = {"Lcom/velvitra/psafeservice/BaseForegroundService;", "Lcom/velvitra/psafeservice/BaseService;", "()V", "getStartMode", "", "Companion", "velvitra-service_release"}
)
public abstract class BaseForegroundService extends BaseService {
    public static final Companion Companion = new Companion(null);

    @Override
    protected int getStartMode() {
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        InstallMonitor.Companion.initialize(applicationContext);
        return Service.START_STICKY;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, Class<? extends BaseForegroundService> clazz, String action, Bundle extras) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            InstallMonitor.Companion.initialize(context);
            Intent intent = BaseService.Companion.createIntent(context, clazz, action);
            if (extras != null) {
                intent.putExtras(extras);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
