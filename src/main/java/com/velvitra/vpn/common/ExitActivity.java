/*
 * A single static helper that finishes an activity and removes its task from the recents list.
 */
package com.velvitra.vpn.common;

import android.app.Activity;

/**
 * Closes a screen that runs in a task of its own, removing the task from the recent apps.
 */
public final class ExitActivity {
    private ExitActivity() {
    }

    public static void exit(Activity activity) {
        activity.finishAndRemoveTask();
    }
}
