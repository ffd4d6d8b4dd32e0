/*
 * Shows the About screen in one fragment container, with a theme picked from whether the VPN is
 * connected and a toolbar whose back arrow returns to the previous screen.
 */
package com.velvitra.vpn.settings.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;

import unnamed.AboutFragment;
import unnamed.VpnController;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses the connected or
        // disconnected style; setting it later would not restyle views already inflated.
        setTheme(VpnController.requireInstance().isConnected() ? R.style.VpnConnectedTheme : R.style.VpnDisconnectedTheme);
        setContentView(R.layout.single_fragment_activity);
        setupToolbar();
        addFragment(AboutFragment.class.getName(), R.id.fragmentContainer, false);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.side_menu_about_item);

        // The arrow and the system back button both go through onBackPressed.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setElevation(0f);
        }
    }
}
