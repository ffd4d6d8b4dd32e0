package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.velvitra.datamap.provider.DataMap;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\0 \f2\u00020\u0001:\u0001\fB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\nJ\u0006\u0010\u000b\u001a\u00020\nR\u0016\u0010\u0005\u001a\n \u0006*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r"},
        d2 = {"Lcom/velvitra/vpn/service/helpers/stickynotification/data/OldStickyNotificationLayoutDataSource;", "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "appContext", "kotlin.jvm.PlatformType", "clear", "", "isEnabled", "", "needMigration", "Companion", "dfndr_vpn_release"},
        mv = {1, 1, 16}
)
public final class LegacyStickyNotificationSource {
   private final Context appContext;

   public LegacyStickyNotificationSource(Context context) {
       Intrinsics.checkNotNullParameter(context, "context");
       this.appContext = context.getApplicationContext();
   }

   public final boolean isEnabled() {
       Boolean enabled = DataMap.getBoolean(this.appContext, "connection_bar_active");
       Intrinsics.checkNotNullExpressionValue(enabled, "DataMap.getBoolean(appCo\u2026t, CONNECTION_BAR_ACTIVE)");
       return enabled.booleanValue();
   }

   public final boolean needMigration() {
       return DataMap.getBoolean(this.appContext, "connection_bar_active") != null;
   }

   public final void clear() {
       DataMap.remove(this.appContext, "connection_bar_active");
   }

   static {
       new Companion(null);
   }

   public static final class Companion {
       private Companion() {
       }

       public Companion(DefaultConstructorMarker marker) {
           this();
       }
   }

}
