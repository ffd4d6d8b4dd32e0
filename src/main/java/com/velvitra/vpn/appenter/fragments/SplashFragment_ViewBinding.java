/*
 * Assigns SplashFragment's two view fields by ID from the inflated layout. ButterKnife's required
 * lookup fails when an ID is missing or the view has another type. unbind does nothing, so the
 * fields keep their views.
 */
package com.velvitra.vpn.appenter.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.widgets.ScalableLottieAnimationView;

import butterknife.internal.Utils;

public class SplashFragment_ViewBinding implements Unbinder {
    public SplashFragment_ViewBinding(SplashFragment splashFragment, View view) {
        splashFragment.mAnimation = Utils.findRequiredViewAsType(view, R.id.animation, "field 'mAnimation'", ScalableLottieAnimationView.class);
        splashFragment.mRoot = Utils.findRequiredViewAsType(view, R.id.root, "field 'mRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
