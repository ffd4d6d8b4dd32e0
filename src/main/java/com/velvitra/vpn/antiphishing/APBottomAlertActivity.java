/*
 * A bottom alert that vibrates for one second on open, moves accessibility focus to its text after
 * a second, and closes itself whenever it is paused. Its buttons open the full URL list, launch
 * the scanning app or close the alert.
 */
package com.velvitra.vpn.antiphishing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.ExitActivity;
import com.velvitra.vpn.common.utils.AppLauncher;

public class APBottomAlertActivity extends APBaseAlertActivity {

    TextView mAccessibilityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antiphishing_bottom_alert);
        ButterKnife.bind(this);

        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (null != v) {
            v.vibrate(1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means the alert does not survive being backgrounded.
        ExitActivity.exit(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting on the view runs the focus event on the main thread, one second after each
        // resume.
        mAccessibilityText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAccessibilityText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 1000L);
    }

    public void onSeeAllLinksClick() {
        // The same extras are forwarded so the list screen receives the URLs.
        startActivity(new Intent(this, APMaliciousUrlListActivity.class).putExtras(extras));
        finish();
    }

    public void onScanClick() {
        AppLauncher.launchApp(this);
        finish();
    }

    public void onCloseClick() {
        super.onBackPressed();
    }
}
