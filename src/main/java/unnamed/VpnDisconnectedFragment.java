/*
 * Sets the power button off, then shows loading or starts connecting at once when the show_loading
 * or extra_auto_start argument asks for it. While resumed, it listens for local state broadcasts.
 * Connected moves to the connected activity with a fade and finishes this one; disconnected resets
 * the button and may open the limit-reached screen. toggleVpn locks the button in a loading state
 * until a broadcast or an error releases it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.vpn.R;
import com.velvitra.vpn.home.activities.VpnConnectedActivity;
import com.velvitra.vpn.limitreached.activities.LimitReachedActivity;

/**
 * Home while the VPN is off: the power button connects, and the connected home opens once the VPN
 * is up.
 */
public class VpnDisconnectedFragment extends VpnBaseFragment {

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VpnController.ConnectionState state = (VpnController.ConnectionState) intent.getSerializableExtra("state");
            // The switch happens only while this screen is on top, so a hidden screen starts no
            // activities.
            if (state == VpnController.ConnectionState.CONNECTED && isScreenActive()) {
                Intent connected = new Intent(requireContext(), VpnConnectedActivity.class);
                connected.putExtra("track_open", false);
                startActivity(connected);
                requireActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                // Finishing this activity keeps back from returning to the disconnected home.
                requireActivity().finish();
            } else if (state == VpnController.ConnectionState.DISCONNECTED) {
                // The reset runs on every disconnect, even when the screen isn't on top.
                showDisconnected();
                if (intent.getSerializableExtra("disconnect_reason") == DisconnectReason.LIMIT_REACHED && isScreenActive()) {
                    startActivity(new Intent(requireContext(), LimitReachedActivity.class));
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        powerButton.setChecked(false);
        locationView.showDisconnectedInfo();
        // Both arguments count as false when missing or when there are no arguments.
        if (getArguments() != null && getArguments().getBoolean("show_loading", false)) {
            powerButton.showLoading();
        }
        if (getArguments() != null && getArguments().getBoolean("extra_auto_start", false)) {
            // Auto-start runs during view creation, before onResume registers the state receiver,
            // so a state broadcast sent in between is not seen.
            toggleVpn();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so state changes that happen while paused
        // are missed.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(stateReceiver,
                new IntentFilter("com.velvitra.vpn.ACTION_VPN_STATE_CHANGED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(stateReceiver);
    }

    @Override
    protected void toggleVpn() {
        // Disabling the button stops repeated taps from sending more connect requests while one
        // runs.
        powerButton.setEnabled(false);
        powerButton.setChecked(true);
        powerButton.showLoading();
        locationView.startConnectingAnimation();
        VpnController.requireInstance().connect(ConnectRequestReason.MANUAL, new VpnController.ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(VpnException error) {
                // Errors may arrive after detach, so the reset runs only while the fragment is
                // added.
                if (isAdded()) {
                    showDisconnected();
                }
            }
        });
    }

    /**
     * Undoes every step of toggleVpn, so both the error path and the disconnect broadcast leave
     * the button usable.
     */
    private void showDisconnected() {
        powerButton.setEnabled(true);
        powerButton.setChecked(false);
        powerButton.hideLoading();
        locationView.stopConnectingAnimation();
    }
}
