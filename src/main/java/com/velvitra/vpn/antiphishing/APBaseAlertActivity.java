/*
 * Base for the anti-phishing alert screens. It reads the loaded URLs and the package name into
 * shared fields that subclasses use, taking them from the launch intent, a new intent or saved
 * state. On save it writes the same extras back, so a recreated screen sees them again.
 */
package com.velvitra.vpn.antiphishing;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.vpn.common.BaseActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AlertSettings;

public class APBaseAlertActivity extends BaseActivity {
    protected Bundle extras;
    protected String packageName;
    protected AlertSettings alertTracker;
    protected List<String> loadedUrls;

    private void readExtras(Bundle savedInstanceState) {
        // Saved state wins over the intent because onSaveInstanceState copies every extra into it.
        // An empty Bundle is used when neither source has extras, so later reads never see null.
        extras = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras());

        if (extras == null) {
            extras = new Bundle();
        }
    }

    private void initialize(Bundle savedInstanceState) {
        readExtras(savedInstanceState);
        loadUrls();
        loadPackageName();
    }

    private void loadUrls() {
        String[] urls = extras.getStringArray("com.velvitra.common.APEvents.LOADED_URL_EXTRA");

        if (urls != null) {
            loadedUrls = Arrays.asList(urls);
        } else {
            loadedUrls = Collections.emptyList();
        }
    }

    private void loadPackageName() {
        packageName = extras.getString("com.velvitra.common.APEvents.PACKAGE_NAME", "<not_defined>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertTracker = new AlertSettings(this);
        initialize(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initialize(intent.getExtras());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(extras);
    }

    /**
     * Returns an empty string when index is past the end; for example, index 0 with no URLs yields
     * "".
     */
    public String getUrl(int index) {
        return (loadedUrls.size() > index ? loadedUrls.get(index) : "");
    }
}
