package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velvitra.vpn.R;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = "\0r\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u000e\b&\u0018\0 32\u00020\u0001:\t23456789:B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001a\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&J\u001a\u0010\t\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\n2\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&J\u0010\u0010\u000b\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\fH&J\u0010\u0010\r\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u000eH&J\b\u0010\u000f\u001a\u00020\u0010H&J\b\u0010\u0011\u001a\u00020\u0010H&J\u0010\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u0013\u001a\u00020\u0014H&J\u0010\u0010\u0015\u001a\u00020\u00042\u0006\u0010\u0013\u001a\u00020\u0014H&J\n\u0010\u0016\u001a\u0004\u0018\u00010\u0017H&J\b\u0010\u0018\u001a\u00020\u0019H&J\u0010\u0010\u001a\u001a\u00020\u00042\u0006\u0010\u001b\u001a\u00020\u001cH&J\b\u0010\u001d\u001a\u00020\u001eH&J\b\u0010\u001f\u001a\u00020\u0010H&J\b\u0010 \u001a\u00020\u0010H&J\b\u0010!\u001a\u00020\u0010H&J\b\u0010\"\u001a\u00020#H&J\b\u0010$\u001a\u00020%H&J\b\u0010&\u001a\u00020%H&J\b\u0010'\u001a\u00020%H&J\b\u0010(\u001a\u00020%H&J\u0012\u0010)\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\bH&J\u0010\u0010*\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\bH&J\u0010\u0010+\u001a\u00020\u00042\u0006\u0010,\u001a\u00020-H$J\u0010\u0010.\u001a\u00020\u00042\u0006\u0010/\u001a\u00020\u0019H&J\u0010\u00100\u001a\u00020\u00042\u0006\u0010/\u001a\u00020\u0019H&J\b\u00101\u001a\u00020\u0004H&\u00a8\u0006;", d2 = {"Lcom/velvitra/vpn/vpn/VpnManager;", "", "()V", "connectVpn", "", "reason", "Lcom/velvitra/vpn/vpn/enums/ConnectRequestReason;", "callback", "Lcom/velvitra/vpn/vpn/VpnManager$VpnCallback;", "disconnectVpn", "Lcom/velvitra/vpn/vpn/enums/DisconnectRequestReason;", "getConnectedTimestamp", "Lcom/velvitra/vpn/vpn/VpnManager$TimestampCallback;", "getCountries", "Lcom/velvitra/vpn/vpn/VpnManager$CountryListCallback;", "getLastVpnConnectionDuration", "", "getLastVpnConnectionStartTime", "getRemainingTraffic", "trafficCallback", "Lcom/velvitra/vpn/vpn/VpnManager$TrafficCallback;", "getRemainingTrafficCached", "getRemainingTrafficCachedOnly", "Lcom/velvitra/vpn/vpn/VpnTraffic;", "getSelectedCountry", "Lcom/anchorfree/partner/api/data/Country;", "getSubscriberId", "fetcher", "Lcom/velvitra/vpn/vpn/VpnManager$SubscriberIdFetcher;", "getTranslatedVpnConnectionState", "Lcom/velvitra/vpn/vpn/VpnManager$State;", "getUsedTrafficEnd", "getUsedTrafficStart", "getVpnConnectedTime", "getVpnConnectionState", "Lcom/anchorfree/vpnsdk/vpnservice/VPNState;", "isLoggedIn", "", "isReconnecting", "isVpnConnected", "isVpnPermissionGranted", "login", "logout", "onCreate", "application", "Landroid/app/Application;", "selectCountry", "country", "selectCountryAndReconnectIfNeeded", "updatePurchases", "Action", "Companion", "CountryListCallback", "Extra", "State", "SubscriberIdFetcher", "TimestampCallback", "TrafficCallback", "VpnCallback", "dfndr_vpn_release"}, mv = {1, 1, 16})
public abstract class VpnController {
	private static VpnController instance;
	public static final Companion companion;

	public interface TrafficCallback {
		void onError(VpnException error);

		void onSuccess(VpnTraffic traffic);
	}

	public interface ActionCallback {
		void onError(VpnException error);

		void onSuccess();
	}

	public interface CountryListCallback {
		void onError(VpnException error);

		void onSuccess(List<? extends Country> countries);
	}

	public interface SubscriberIdCallback {
		void onError(VpnException error);

		void onSuccess(long subscriberId);
	}

	public enum ConnectionState {
		DISCONNECTED(R.string.main_notification_at_risk, R.string.main_notification_tap_to_connect, R.drawable.switch_off_connection_bar, R.color.dfndr_blue_med),
		CONNECTING(R.string.main_notification_at_risk, R.string.main_notification_connecting, R.drawable.switch_disabled_connection_bar, R.color.dfndr_blue_med),
		CONNECTED(R.string.main_notification_secure, R.string.main_notification_connected, R.drawable.switch_on_connection_bar, R.color.dfndr_blue_light),
		DISCONNECTING(R.string.main_notification_secure, R.string.main_notification_disconnecting, R.drawable.switch_on_disabled_connection_bar, R.color.dfndr_blue_light);

		private final int colorRes;
		private final int iconRes;
		private final int messageRes;
		private final int titleRes;

		private ConnectionState(int titleRes, int messageRes, int iconRes, int colorRes) {
			this.titleRes = titleRes;
			this.messageRes = messageRes;
			this.iconRes = iconRes;
			this.colorRes = colorRes;
		}

		public final int getColorRes() {
			return this.colorRes;
		}

		public final int getMessageRes() {
			return this.messageRes;
		}

		public final int getIconRes() {
			return this.iconRes;
		}

		public final int getTitleRes() {
			return this.titleRes;
		}
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final void initialize(Application application) {
			Intrinsics.checkNotNull(application, "application");
			if (VpnController.getInstance() == null) {
				VpnController.setInstance(new VpnManagerImpl());
				VpnController vpnController = VpnController.getInstance();
				if (vpnController != null) {
					vpnController.onCreate(application);
				}
			}
		}

		public final VpnController requireInstance() {
			VpnController instance = VpnController.getInstance();
			if (instance != null) {
				return instance;
			}
			Intrinsics.throwNpe();
			throw null;
		}

		public final void broadcastState(Context context, ConnectionState state) {
			Intrinsics.checkNotNull(context, "context");
			Intrinsics.checkNotNull(state, "state");
			Intent intent = new Intent();
			intent.setAction("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED");
			intent.putExtra("state", state);
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	protected abstract void onCreate(Application application);

	public abstract void connect(ConnectRequestReason connectRequestReason, ActionCallback actionCallback);

	public abstract void disconnect(DisconnectRequestReason disconnectRequestReason, ActionCallback actionCallback);

	public abstract void getRemainingTraffic(TrafficCallback trafficCallback);

	public abstract void getRemainingTrafficCached(TrafficCallback trafficCallback);

	public abstract long getConnectedTime();

	public abstract ConnectionState getConnectionState();

	public abstract long getConnectionDuration();

	public abstract void getCountries(CountryListCallback countryListCallback);

	public abstract Country getSelectedCountry();

	public abstract void getSubscriberId(SubscriberIdCallback subscriberIdCallback);

	public abstract long getUsedTrafficStart();

	public abstract long getUsedTrafficEnd();

	public abstract boolean isConnected();

	public abstract boolean isReconnecting();

	public abstract boolean isVpnPermissionGranted();

	public abstract void logout();

	public abstract void selectCountry(Country country);

	public abstract void selectCountryAndReconnectIfNeeded(Country country);

	public abstract void updatePurchases();

	static {
		companion = new Companion(null);
	}

	public static final void setInstance(VpnController vpnController) {
		instance = vpnController;
	}

	public static final VpnController getInstance() {
		return instance;
	}

	public static final void broadcastState(Context context, ConnectionState state) {
		companion.broadcastState(context, state);
	}

	public static final void initialize(Application application) {
		companion.initialize(application);
	}

	public static final VpnController requireInstance() {
		return companion.requireInstance();
	}

}
