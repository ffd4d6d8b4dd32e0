/*
 * Image view that keeps its measured width and, when expansion is on (the default), sets its
 * height to match the drawable's aspect ratio.
 */
package com.velvitra.vpn.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VelviTraImageView extends AppCompatImageView {
    protected boolean expandWidth = true;

    public VelviTraImageView(Context context) {
        super(context);
    }

    public VelviTraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelviTraImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (!expandWidth) {
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            int originalWidth = drawable.getIntrinsicWidth();
            // For example, a 300-pixel width with a 200x100 drawable gives a ratio of 1.5 and a
            // height of 150. With no drawable, the parent's measurement stands.
            float heightRatio = (float) width / (float) originalWidth;
            int height = (int) Math.ceil((float) drawable.getIntrinsicHeight() * heightRatio);

            setMeasuredDimension(width, height);
        }
    }

    /**
     * Takes effect on the next measure pass, because this setter does not request a layout.
     */
    public void setExpandWidthEnabled(boolean expandWidth) {
        this.expandWidth = expandWidth;
    }
}
