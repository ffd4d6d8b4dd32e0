/*
 * Hosts the anti-phishing screen in a single fragment container, under a title-less toolbar with
 * an up arrow and no shadow. AlertSettings decides which fragment appears: PhishingFragment when
 * it reports enabled, PhishingSettingsFragment otherwise.
 */
package com.velvitra.vpn.antiphishing;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;

import unnamed.AlertSettings;
import unnamed.PhishingFragment;
import unnamed.PhishingSettingsFragment;

public class APSettingsActivity extends BaseActivity {
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setupToolbar();

        // The choice is made once per creation, so a change to the setting shows only when the
        // activity is created again.
        if (new AlertSettings(this).isEnabled()) {
            addFragment(PhishingFragment.class.getName(), R.id.fragmentContainer, false);
        } else {
            addFragment(PhishingSettingsFragment.class.getName(), R.id.fragmentContainer, false);
        }
    }
}
