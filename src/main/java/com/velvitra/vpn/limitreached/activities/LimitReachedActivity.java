/*
 * Hosts the data limit fragment full-screen in android.R.id.content, and adds it only on a fresh
 * start.
 */
package com.velvitra.vpn.limitreached.activities;

import android.os.Bundle;

import com.velvitra.vpn.common.BaseActivity;

import unnamed.DataLimitFragment;

/**
 * Shows the daily data limit dialog over the home screen.
 */
public class LimitReachedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(DataLimitFragment.class.getName(), android.R.id.content, false);
        }
    }
}
