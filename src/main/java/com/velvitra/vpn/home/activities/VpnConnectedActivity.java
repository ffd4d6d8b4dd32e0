/*
 * Home screen shown while the VPN is connected: it adds the home fragment and shows the
 * first-connect dialog once. On each start it hands over to the disconnected screen if the
 * connection has dropped.
 */
package com.velvitra.vpn.home.activities;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.VpnHelper;

import unnamed.VpnController;
import unnamed.VpnHomeFragment;

public class VpnConnectedActivity extends VpnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(VpnHomeFragment.class.getName(), R.id.fragmentContainer, false);
        if (VpnHelper.shouldShowFirstConnectDialog(this)) {
            // Marked before showing, so the dialog is not offered again even if this screen is
            // recreated.
            VpnHelper.markFirstConnectDialogShown(this);
            showFirstConnectDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!VpnController.requireInstance().isConnected()) {
            openDisconnectedActivity();
        }
    }

    private void openDisconnectedActivity() {
        Intent intent = new Intent(this, VpnDisconnectedActivity.class);
        intent.putExtra("track_open", false);
        startActivity(intent);
        // Zero transitions make the swap look in place, and track_open false keeps the base class
        // from logging another open.
        overridePendingTransition(0, 0);
        finish();
    }
}
