/*
 * Single-fragment screen that hosts the country selection fragment under a toolbar titled with the
 * virtual location string.
 */
package com.velvitra.vpn.home.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;

import unnamed.VpnCountrySelectionFragment;

public class VpnCountrySelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.virtual_location);
        // Routes the up arrow through onBackPressed, so it leaves the screen exactly as the system
        // back button does.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0f);
        }

        addFragment(VpnCountrySelectionFragment.class.getName(), R.id.fragmentContainer, false);
    }
}
