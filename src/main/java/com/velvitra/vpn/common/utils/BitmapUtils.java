/*
 * Converts a Drawable into a new ARGB_8888 bitmap of its intrinsic size.
 */
package com.velvitra.vpn.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Draws the drawable at its own size (at least 1x1). */
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, so max turns that into 1 pixel;
        // createBitmap throws on zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
