/*
 * Splash screen that plays a Lottie animation while fading the root background through two colour
 * steps, then picks the next screen. onViewCreated starts the animation and the first step. The
 * end of the first step starts the second, and the end of the second posts navigateNext 800 ms
 * later. With 590 + 480 ms and then 500 + 720 ms, plus 800 ms, navigation runs about 3090 ms after
 * the view is created. Users who already have a mode go home; the others go to the agreement or
 * the sell page.
 */
package com.velvitra.vpn.appenter.fragments;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.common.widgets.ScalableLottieAnimationView;
import com.velvitra.vpn.home.activities.VpnBaseActivity;

import unnamed.BaseFragment;

public class SplashFragment extends BaseFragment
{
    /**
     * Assigned by SplashFragment_ViewBinding during ButterKnife.bind. It is package-private so
     * that binder can write it.
     */
    ScalableLottieAnimationView mAnimation;

    RelativeLayout mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.splash_fragment, container, false);

        ButterKnife.bind(this, v);

        mAnimation.setOriginalWidthDP(360);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        startSplash();
    }

    /**
     * Any mode other than NONE goes straight to home. Otherwise a user who has seen the agreement
     * gets the sell page and everyone else gets the agreement. This runs from a delayed post,
     * possibly after the screen is gone, so nothing happens unless isAdded() is true.
     */
    private void navigateNext()
    {
        if (isAdded()) {
            if (VpnHelper.getMode(context) != VpnHelper.Mode.NONE) {
                // A user who already has a mode is also marked as having seen onboarding before
                // going home.
                VpnHelper.markOnboardingShown(context);
                startActivity(new Intent(context, VpnBaseActivity.getHomeActivityClass()));
                requireActivity().finish();
            } else if (VpnHelper.hasSeenAgreement(context)) {
                replaceFragment(SellPageFragment.class.getName(), R.id.fragmentContainer, false);
            } else {
                replaceFragment(AgreementFragment.class.getName(), R.id.fragmentContainer, false);
            }
        }
    }

    private void startSplash()
    {
        mAnimation.playAnimation();
        animateToMidBackground();
    }

    private void animateToBlueBackground()
    {
        Resources res = context.getResources();

        // When Resources is null this step is skipped, and with it the delayed navigation, so the
        // splash screen stays up.
        if (res != null) {
            int colorFrom = res.getColor(R.color.splashMidColor);
            int colorTo = res.getColor(R.color.background_blue);
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

            // This step ends 500 + 720 = 1220 ms after it is started.
            colorAnimation.setStartDelay(500);
            colorAnimation.setDuration(720);
            // On each frame the evaluator gives an interpolated ARGB int, which is written
            // straight to the root background.
            colorAnimation.addUpdateListener(animator -> mRoot.setBackgroundColor((int) animator.getAnimatedValue()));
            colorAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A no-argument Handler binds to the looper of the thread running this
                    // callback, so navigateNext runs on that thread.
                    Handler h = new Handler();
                    h.postDelayed(() -> navigateNext(), 800);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            colorAnimation.start();
        }
    }

    private void animateToMidBackground()
    {
        Resources res = context.getResources();

        // Missing resources here stop both colour steps, so navigateNext is never reached.
        if (res != null) {
            int colorFrom = res.getColor(R.color.splashStartColor);
            int colorTo = res.getColor(R.color.splashMidColor);
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

            colorAnimation.setStartDelay(590);
            colorAnimation.setDuration(480);
            colorAnimation.addUpdateListener(animator -> mRoot.setBackgroundColor((int) animator.getAnimatedValue()));
            colorAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Starting the blue step from the end callback chains it after this one, which
                    // finishes 590 + 480 = 1070 ms after its start.
                    animateToBlueBackground();
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            colorAnimation.start();
        }
    }
}
