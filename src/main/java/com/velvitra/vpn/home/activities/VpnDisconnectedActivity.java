package com.velvitra.vpn.home.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvitra.vpn.R;
import com.velvitra.vpn.limitreached.activities.LimitReachedActivity;

import unnamed.VpnController;
import unnamed.VpnDisconnectedFragment;

public class VpnDisconnectedActivity extends VpnBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The limit-reached screen opens on top of this one, once: not again when this screen is
        // recreated. This screen is still built underneath, so going back returns here.
        if (savedInstanceState == null && getIntent().getBooleanExtra("disconnect_by_limit", false)) {
            startActivity(new Intent(this, LimitReachedActivity.class));
        }
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Mirrors the connected screen: checked on every start so a connection made elsewhere
        // switches to the connected screen.
        if (VpnController.requireInstance().isConnected()) {
            openConnectedActivity();
        }
    }

    private void openConnectedActivity() {
        Intent intent = new Intent(this, VpnConnectedActivity.class);
        // False stops the replacement screen from logging a second home-open event.
        intent.putExtra("track_open", false);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void initViews() {
        Fragment disconnectedFragment = new VpnDisconnectedFragment();
        Bundle args = new Bundle();
        // Forward the launching intent's extras to the fragment
        if (getIntent() != null && getIntent().getExtras() != null) {
            args.putAll(getIntent().getExtras());
        }
        disconnectedFragment.setArguments(args);
        addFragment(disconnectedFragment, R.id.fragmentContainer, false);
    }
}
