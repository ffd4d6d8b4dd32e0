/*
 * Entry activity with no UI that records an app open with the analytics and install trackers, then
 * starts either a deep-link target or the splash screen, and finishes itself within onCreate. It
 * also calls logout and stops the VPN client before finishing.
 */
package com.velvitra.vpn.appenter.activities;

import android.content.Intent;
import android.os.Bundle;

import com.velvitra.vpn.VpnApplication;
import com.velvitra.vpn.common.BaseActivity;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.notifications.LaunchUtils;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.InstallTracker;
import unnamed.VpnController;

public class AppEnterActivity extends BaseActivity
{
    /**
     * Set only while null, so a later instance created before the first is destroyed never
     * replaces it; onDestroy clears it only for that same instance.
     */
    private static BaseActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (instance == null) {
            instance = this;
        }

        Analytics.logEvent(AnalyticsEvent.GENERAL_ACTIONS__APP_OPEN);
        VpnHelper.onAppEnter(this);
        Analytics.startSession();
        Analytics.flushEvents();
        InstallTracker.getInstance(this.getApplicationContext()).trackAppOpen();

        // A true result from executeDeeplinkLaunch means SplashActivity is not started.
        if (!LaunchUtils.executeDeeplinkLaunch(this)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        VpnController.requireInstance().logout();
        VpnApplication.stopVpnClient(this);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // The finished activity is not kept.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
