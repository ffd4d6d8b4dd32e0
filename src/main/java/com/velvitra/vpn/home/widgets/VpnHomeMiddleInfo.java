/*
 * Middle panel of the home screen that switches between a description, a connecting indicator with
 * cycling dots, and country information. startConnectingAnimation fades the description out and
 * the connecting layout in, and starts a Handler loop that rewrites the dots.
 * stopConnectingAnimation puts the description back and hides the connecting layout. The
 * animationStopped flag is shared by these two methods and the fade-out listener, which reads it
 * only when the fade ends or is cancelled.
 */
package com.velvitra.vpn.home.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.Logger;

public class VpnHomeMiddleInfo extends LinearLayout {

    private RelativeLayout connectingLayout;
    private TextView trailingDots;
    private LinearLayout descriptionLayout;
    private RelativeLayout countryLayout;
    private VpnCountryInfo countryInfo;
    private ImageView infoButton;
    private AnimationHandler animationHandler;
    /**
     * Set by stopConnectingAnimation so that the fade-out it cancels restores the description
     * instead of hiding it.
     */
    private boolean animationStopped = false;

    public VpnHomeMiddleInfo(Context context) {
        this(context, null);
    }

    public VpnHomeMiddleInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnHomeMiddleInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the dot loop and drops the handler's reference to this view, so no pending message
        // updates a detached view.
        animationHandler.detach();
    }

    private void init(Context context) {
        inflate(context, R.layout.vpn_home_middle_info, this);
        descriptionLayout = findViewById(R.id.description_layout);
        connectingLayout = findViewById(R.id.connecting_layout);
        trailingDots = findViewById(R.id.trailing_dots);

        countryLayout = findViewById(R.id.country_layout);
        countryInfo = findViewById(R.id.country_info);
        infoButton = findViewById(R.id.btn_info);

        // The layout editor gets no handler; the dot loop is only set up in the running app.
        if (!isInEditMode()) {
            animationHandler = new AnimationHandler(this);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        countryInfo.setOnClickListener(clickListener);
    }

    public void setLocationInfoListener(OnClickListener clickListener) {
        infoButton.setOnClickListener(clickListener);
    }

    public void startConnectingAnimation() {
        Logger.error("VpnHomeMiddle", "showConnectingAnimation");

        // Cleared here so this new fade-out hides the description when it finishes, even after an
        // earlier stop.
        animationStopped = false;
        descriptionLayout
                .animate()
                .alpha(0f)
                .setDuration(750)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        super.onAnimationEnd(animation);
                        Logger.error("VpnHomeMiddle", "showConnectingAnimation - end: " +
                                descriptionLayout.getAnimation());
                        // The flag is read when the fade ends, not when it starts, so a stop
                        // during the 750 ms fade leaves the description shown at full alpha.
                        if (!animationStopped) {
                            descriptionLayout.clearAnimation();
                            descriptionLayout.setVisibility(View.GONE);
                        } else {
                            descriptionLayout.setAlpha(1f);
                            descriptionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // The connecting layout starts transparent and fades in after a 1000 ms delay, so it
        // appears only once the 750 ms fade-out of the description is done.
        connectingLayout.setVisibility(View.VISIBLE);
        connectingLayout.setAlpha(0f);
        connectingLayout
                .animate()
                .alpha(1f)
                .setDuration(750)
                .setStartDelay(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        connectingLayout.clearAnimation();
                    }
                });

        // Removing queued dot messages first keeps a repeated start from running two loops side by
        // side, which would change the dots twice as often.
        animationHandler.removeMessages(1);
        // The first message is handled at once with arg1 0, showing a single dot.
        animationHandler.sendMessage(animationHandler.obtainMessage(1, 0, 0));
    }

    public void resetCountryInfo() {
        countryInfo.onResume();
    }

    public void stopConnectingAnimation() {
        Logger.error("VpnHomeMiddle", "stopConnectingAnimation");

        // Set before the views are reset, so the fade-out listener sees the stop when it is
        // cancelled.
        animationStopped = true;
        // clearAnimation leaves the fade-out's property animator running, so it is cancelled too.
        descriptionLayout.animate().cancel();
        descriptionLayout.clearAnimation();
        connectingLayout.clearAnimation();

        descriptionLayout.setVisibility(View.VISIBLE);
        descriptionLayout.setAlpha(1f);
        connectingLayout.setVisibility(View.GONE);
        connectingLayout.setAlpha(0f);
    }

    public void showCountryInfo() {
        Logger.error("VpnHomeMiddle", "showCountryInfo");

        countryLayout.setAlpha(1f);
        descriptionLayout.setVisibility(GONE);
        countryLayout.setVisibility(VISIBLE);
    }

    public void showDisconnectedInfo() {
        Logger.error("VpnHomeMiddle", "showDisconnectedInfo");
        // Alpha is reset because a finished connecting fade-out leaves the description at 0.
        descriptionLayout.setAlpha(1f);
        descriptionLayout.setVisibility(VISIBLE);
        countryLayout.setVisibility(View.GONE);
    }

    // Cycles the trailing dots (1 to 3) every 400 ms while connecting
    private static class AnimationHandler extends Handler {

        private VpnHomeMiddleInfo owner;

        AnimationHandler(VpnHomeMiddleInfo owner) {
            this.owner = owner;
        }

        void detach() {
            removeMessages(1);
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                super.handleMessage(msg);
                return;
            }
            // arg1 counts steps, and one dot plus arg1 % 3 more gives 1 to 3 dots: arg1 4 gives 4
            // % 3 = 1, so two dots.
            int dotCount = msg.arg1 % 3;
            StringBuilder dotsBuilder = new StringBuilder();
            dotsBuilder.append(".");
            for (int i = 0; i < dotCount; i++) {
                dotsBuilder.append(".");
            }

            // The next step is only queued while an owner is attached, so detach ends the loop
            // after the message in hand.
            if (owner != null && owner.trailingDots != null) {
                owner.trailingDots.setText(dotsBuilder);
                sendMessageDelayed(obtainMessage(1, (msg.arg1 + 1), 0), 400);
            }
        }
    }
}
