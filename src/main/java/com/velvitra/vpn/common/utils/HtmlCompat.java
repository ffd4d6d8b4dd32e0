package com.velvitra.vpn.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * {@link android.text.Html} implementation that supports older version of Android
 */

public class HtmlCompat {

    public static Spanned fromHtml(String html) {
        // The flags overload exists from API 24; legacy mode matches the older single-argument
        // output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

}
