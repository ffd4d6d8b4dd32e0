/*
 * Hosts the settings fragment in a single container, themed by the VPN connection state, behind a
 * toolbar with an up arrow.
 */
package com.velvitra.vpn.settings.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;

import unnamed.VpnController;
import unnamed.SettingsFragment;

public class SettingsActivity extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated views take on the style
        // chosen from the VPN connection state.
        setTheme(VpnController.requireInstance().isConnected() ? R.style.VpnConnectedTheme : R.style.VpnDisconnectedTheme);
        setContentView(com.velvitra.vpn.R.layout.single_fragment_activity);
        setupToolbar();
        addFragment(SettingsFragment.class.getName(), R.id.fragmentContainer, false);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(com.velvitra.vpn.R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(com.velvitra.vpn.R.string.side_menu_settings_item);

        // Tapping the toolbar's navigation arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and flat elevation are applied only
        // when an action bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setElevation(0f);
        }
    }
}
