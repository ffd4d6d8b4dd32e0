/*
 * A simple alert that shows the first loaded URL, vibrates for a second, and moves accessibility
 * focus to its text a second after each resume. Back and the antivirus button close the alert
 * through APAlertController for the stored package; the antivirus button then also launches the
 * scanning app. Ignoring the page records the URL and finishes.
 */
package com.velvitra.vpn.antiphishing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.AppLauncher;

import unnamed.APAlertController;

public class APSimpleAlertActivity extends APBaseAlertActivity {

    TextView mLinkTextView;
    TextView mAccessibilityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antiphishing_simple_alert);
        ButterKnife.bind(this);

        loadPackageName();

        // getUrl(0) gives an empty string when no URLs were passed, so the link text is blank
        // rather than failing.
        mLinkTextView.setText(getUrl(0));

        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (null != v) {
            v.vibrate(1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mAccessibilityText.postDelayed(() -> mAccessibilityText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED), 1000L);
    }

    @Override
    public void onBackPressed() {
        alertTracker.onAlertClosed(getUrl(0));
        closeAlert();
    }

    private void loadPackageName() {
    }

    private void closeAlert() {
        APAlertController.closeAlert(this, packageName);
        finish();
    }

    public void onRunAntivirusClick() {
        runAntivirusScan();
    }

    public void onIgnorePageClick() {
        ignorePage();
    }

    private void runAntivirusScan() {
        Context applicationContext = getApplicationContext();

        closeAlert();

        // The application context outlives this finished activity; the launch runs 150 ms later on
        // the current thread's Handler.
        new Handler().postDelayed(() -> AppLauncher.launchApp(applicationContext), 150);
    }

    private void ignorePage() {
        alertTracker.onUrlIgnored(getUrl(0));
        finish();
    }
}
