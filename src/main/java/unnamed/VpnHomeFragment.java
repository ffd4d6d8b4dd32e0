/*
 * Home screen shown while the VPN is connected. The power button starts checked, a handler
 * refreshes the connected time every 250 ms, and a local broadcast receiver listens for VPN state
 * changes. Toggling the button asks the VpnController singleton to disconnect. When a DISCONNECTED
 * state arrives while the screen is active, the fragment opens VpnDisconnectedActivity and
 * finishes its own activity. The receiver is registered in onResume and unregistered in onPause,
 * and the updater is stopped in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import com.velvitra.vpn.R;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

public class VpnHomeFragment extends VpnBaseFragment {
	private UpdateHandler uiUpdater;
	private VpnStateReceiver stateReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		this.powerButton.setChecked(true);
		this.locationView.setClickListener(this);
		this.locationView.setLocationInfoListener(this);
		this.locationView.showCountryInfo();
		this.uiUpdater = new UpdateHandler(this);
		this.stateReceiver = new VpnStateReceiver();

		return view;
	}

	@Override
	protected boolean isVpnRequired() {
		return true;
	}

	@Override
	protected void toggleVpn() {
		// The button stays disabled while the request is pending; only the error callback enables
		// it again, so after a success it remains disabled.
		this.powerButton.setEnabled(false);
		this.powerButton.setChecked(!this.powerButton.isPowerOn());

		// Disconnect is requested only while the screen is active; otherwise the button still
		// flips and stays disabled, but nothing is sent.
		if (isScreenActive()) {
			VpnController.requireInstance().disconnect(DisconnectRequestReason.MANUAL, new VpnController.ActionCallback() {
				@Override
				public void onSuccess() {
					VpnAnalytics.logVpnSessionDisconnect(context, true);
				}

				@Override
				public void onError(VpnException error) {
					powerButton.setEnabled(true);
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		this.locationView.setOnClickListener(null);
		// stop drops the fragment reference and the pending tick, which ends the handler's
		// self-rescheduling loop so no update reaches a destroyed fragment.
		this.uiUpdater.stop();
	}

	@Override
	public void onPause() {
		super.onPause();

		this.stateReceiver.unregisterReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registering here and unregistering in onPause means state changes are handled only while
		// the fragment is in the foreground.
		this.stateReceiver.registerReceiver();
		this.locationView.resetCountryInfo();
	}

	@Override
	protected void showLocationInfoDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.MaterialAlertDialog);
		builder.setTitle(getString(R.string.dialog_location_info_title));
		builder.setMessage(getString(R.string.dialog_location_info_desc));

		final BillingManager billingManager = BillingManager.getInstance();

		// Label and action depend on purchase state: for a premium user the button only closes the
		// dialog, while a free user is also sent to UpgradeActivity with request code 1658.
		builder.setPositiveButton(getString(billingManager.isVpnPurchased() ? R.string.dialog_location_info_cta_premium : R.string.dialog_location_info_cta_free),
				(dialog, which) -> {
					dialog.cancel();
					if (!billingManager.isVpnPurchased()) {
						final Intent intent = UpgradeActivity.createIntent(context, NavigationSource.HOME);
						startActivityForResult(intent, 1658);
					}
				});

		builder.create().show();
	}

	private void updateTimeConnected() {
		final long time = VpnController.requireInstance().getConnectedTime();
		this.powerButton.setTimeConnected(time);
	}

	private static class UpdateHandler extends Handler {
		/**
		 * Set to null by stop, which also removes pending message 1, so handleMessage is not
		 * reached again afterwards.
		 */
		private VpnHomeFragment fragment;

		UpdateHandler(VpnHomeFragment fragment) {
			this.fragment = fragment;
			// The no-argument Handler binds to the creating thread's looper, here the UI thread in
			// onCreateView. The first tick is posted at once, and each tick reposts itself after
			// 250 ms, so the time refreshes four times a second.
			sendEmptyMessage(1);
		}

		void stop() {
			fragment = null;
			removeMessages(1);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				fragment.updateTimeConnected();
				sendEmptyMessageDelayed(1, 250);
			} else
				super.handleMessage(msg);
		}
	}

	private class VpnStateReceiver extends BroadcastReceiver {
		public void registerReceiver() {
			LocalBroadcastManager.getInstance(context)
					.registerReceiver(
							this, new IntentFilter(
									"com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"
							)
					);
		}

		public void unregisterReceiver() {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra holds the ConnectionState enum that VpnController.broadcastState puts
			// under "state" for this action.
			final VpnController.ConnectionState state = (VpnController.ConnectionState)
					intent.getSerializableExtra("state");

			if (state == VpnController.ConnectionState.DISCONNECTED && isScreenActive()) {
				Intent disconnectedIntent = new Intent(getActivity(), VpnDisconnectedActivity.class);
				disconnectedIntent.putExtra("track_open", false);
				disconnectedIntent.putExtra("show_loading", shouldShowLoading());

				Bundle extras = intent.getExtras();

				if (extras == null) {
					return;
				}

				// The reason is optional; if it is absent or is not LIMIT_REACHED, the
				// disconnect_by_limit flag is left out.
				DisconnectReason disconnectReason = (DisconnectReason)extras.get("disconnect_reason");

				if (disconnectReason == DisconnectReason.LIMIT_REACHED) {
					disconnectedIntent.putExtra("disconnect_by_limit", true);
				}

				startActivity(disconnectedIntent);
				// The fade transition is applied, then finish removes this activity, so the
				// disconnected screen replaces it rather than stacking on top.
				requireActivity().overridePendingTransition(
						R.anim.activity_fade_in,
						R.anim.activity_fade_out
				);
				requireActivity().finish();
			}
		}
	}


}
