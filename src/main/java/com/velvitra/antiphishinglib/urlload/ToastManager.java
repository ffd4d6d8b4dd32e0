/*
 * Shows a long toast with a process-wide message at most once per interval, keeping the last show
 * time in shared preferences so the limit holds across instances and restarts. The message is
 * static and set through setMessage; while it is null or empty nothing is shown.
 */
package com.velvitra.antiphishinglib.urlload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvitra.utils.SystemClock;

public class ToastManager {

    private Context context;
    private long intervalMillis;
    private SystemClock clock = new SystemClock();
    /**
     * Starts empty, so no toast appears until setMessage supplies text.
     */
    private static String message = "";

    public ToastManager(Context context, long intervalMillis) {
        this.context = context;
        this.intervalMillis = intervalMillis;
    }

    private boolean shouldShow() {
        return isIntervalElapsed() && !TextUtils.isEmpty(message);
    }

    private boolean isIntervalElapsed() {
        long timeSinceToast = clock.currentTimeMillis() - getLastShownTime();
        // A negative gap means the stored time is later than now and counts as elapsed. Example
        // with a one-day interval of 86,400,000: last shown at 1,000,000 and now 50,000,000 gives
        // 49,000,000, too short, so no toast.
        return timeSinceToast >= intervalMillis || timeSinceToast < 0;
    }

    private long getLastShownTime() {
        return context.getSharedPreferences("com.velvitra.msuite.TOAST_MANAGER_PREFERENCE_FILE", Context.MODE_PRIVATE)
                .getLong("com.velvitra.msuite.LAST_SHOW_KEY", 0);
    }

    private void showToast() {
        // The time is saved before the toast is built, so the interval restarts even if showing
        // fails.
        saveLastShownTime(clock.currentTimeMillis());
        Toast.makeText(context, message, Toast.LENGTH_LONG)
                .show();
    }

    public void showIfNeeded() {
        if (shouldShow()) {
            showToast();
        }
    }

    public static void setMessage(String message) {
        ToastManager.message = message;
    }

    private void saveLastShownTime(long time) {
        context.getSharedPreferences("com.velvitra.msuite.TOAST_MANAGER_PREFERENCE_FILE", Context.MODE_PRIVATE)
                .edit().putLong("com.velvitra.msuite.LAST_SHOW_KEY", time).apply();
    }
}
