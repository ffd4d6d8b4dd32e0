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
        // Installs the layout's toolbar and clears its title.
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        setTitle("");
        androidx.appcompat.app.a actionBar = l();
        if (actionBar != null) {
            actionBar.d(true);
            actionBar.h(true);
            actionBar.a(0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        setupToolbar();

        // The enabled setting is read once at creation. It decides whether the phishing fragment
        // or the settings fragment fills the container.
        if (new AlertSettings(this).isEnabled()) {
            loadFragment(PhishingFragment.class.getName(), R.id.fragmentContainer, false);
        } else {
            loadFragment(PhishingSettingsFragment.class.getName(), R.id.fragmentContainer, false);
        }
    }
}
