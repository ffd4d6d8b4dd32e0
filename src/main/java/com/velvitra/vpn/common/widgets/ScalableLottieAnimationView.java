/*
 * Scales a Lottie animation by the screen width in pixels divided by a width set through
 * setOriginalWidthDP. Display metrics are read once, at construction, and the scale is recomputed
 * on every measure pass.
 */
package com.velvitra.vpn.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;

public class ScalableLottieAnimationView extends LottieAnimationView {

    private float originalWidthDp;
    private DisplayMetrics displayMetrics;

    public ScalableLottieAnimationView(Context context) {
        super(context);
        initDisplayMetrics(context);
    }

    public ScalableLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDisplayMetrics(context);
    }

    public ScalableLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDisplayMetrics(context);
    }

    private void initDisplayMetrics(Context context) {
        displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a 1080-pixel screen with an original width of 360 gives a scale of 3.0. The
        // field starts at 0, so setOriginalWidthDP must be called before the first measure.
        float scale = displayMetrics.widthPixels / originalWidthDp;
        setScale(scale);
    }

    /**
     * The new width takes effect at the next measure pass.
     */
    public void setOriginalWidthDP(int width) {
        this.originalWidthDp = width;
    }
}
