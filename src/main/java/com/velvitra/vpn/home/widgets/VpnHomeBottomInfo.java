/*
 * Bottom strip of the home screen that shows how many megabytes remain, with an arrow and a
 * premium button. updateAvailableBytes rewrites the text and fades the text and arrow in the first
 * time they appear, and hideInfo makes them invisible again. setVisibility applies one visibility
 * to the strip and all three children.
 */
package com.velvitra.vpn.home.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.Logger;

import unnamed.VpnController;

public class VpnHomeBottomInfo extends LinearLayout {

    private TextView connectionAvailableText;
    private ImageView arrowView;
    private LinearLayout premiumButton;

    public VpnHomeBottomInfo(Context context) {
        this(context, null);
    }

    public VpnHomeBottomInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnHomeBottomInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.vpn_home_bottom_info, this);
        connectionAvailableText = findViewById(R.id.connection_available);
        arrowView = findViewById(R.id.connection_arrow);
        premiumButton = findViewById(R.id.btn_premium);
    }

    public void setClickListener(OnClickListener clickListener) {
        premiumButton.setOnClickListener(clickListener);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        connectionAvailableText.setVisibility(visibility);
        arrowView.setVisibility(visibility);
        premiumButton.setVisibility(visibility);
    }

    public void updateAvailableBytes(final long bytes) {
        Logger.warn("[BOTTOM_INFO]", " Bytes Available --> " + bytes + ", isConnected --> " + VpnController.requireInstance().isConnected());
        // Integer division rounds down to whole megabytes: 5,767,168 bytes gives 5632 KB and then
        // 5 MB, and anything under 1,048,576 bytes shows 0.
        long mb = bytes / 1024 / 1024;

        connectionAvailableText.setText(Html.fromHtml(getResources().getString(R.string.mb_available, String.valueOf(mb))));

        // The text is replaced on every call, but fadeIn only animates views that are not already
        // visible, so repeated updates do not flicker.
        fadeIn(connectionAvailableText);
        fadeIn(arrowView);
    }

    public void hideInfo() {
        // INVISIBLE keeps the space in the layout and lets the next update fade the views back in.
        connectionAvailableText.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
    }

    private void fadeIn(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha drops to 0 before the view is made visible, so it does not flash at full opacity
        // during the 250 ms start delay.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(500)
                .setStartDelay(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.clearAnimation();
                    }
                });
    }
}
