/*
 * Hosts the splash flow by setting the shared base layout and placing SplashFragment in its
 * fragmentContainer, which then drives onboarding navigation.
 */
package com.velvitra.vpn.appenter.activities;

import android.os.Bundle;

import com.velvitra.vpn.R;
import com.velvitra.vpn.appenter.fragments.SplashFragment;
import com.velvitra.vpn.common.BaseActivity;

public class SplashActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);

        replaceFragment(SplashFragment.class.getName(), R.id.fragmentContainer, false);
    }
}
