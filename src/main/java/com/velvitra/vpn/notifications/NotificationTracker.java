/*
 * Sends notification lifecycle events to Firebase Analytics. Each public method picks an event
 * name, and track adds the notification's slug, trigger and content tag as parameters. The stored
 * context is used only to fetch the Firebase instance on each call.
 */
package com.velvitra.vpn.notifications;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvitra.notificationfactory.NotificationContent;
import com.velvitra.notificationfactory.NotificationMetadata;

/**
 * Reports what happens to engagement notifications: shown, clicked or dismissed.
 */
public class NotificationTracker {
    private final Context context;

    public NotificationTracker(Context context) {
        this.context = context;
    }

    public void trackImpression(NotificationMetadata metadata, NotificationContent content) {
        track("notification_impression", metadata, content);
    }

    public void trackClick(NotificationMetadata metadata, NotificationContent content) {
        track("notification_click", metadata, content);
    }

    public void trackDismiss(NotificationMetadata metadata, NotificationContent content) {
        track("notification_dismiss", metadata, content);
    }

    /**
     * All three events carry the same three parameter keys, so they differ only in their event
     * name.
     */
    private void track(String event, NotificationMetadata metadata, NotificationContent content) {
        Bundle params = new Bundle();
        params.putString("slug", metadata.getSlug());
        params.putString("trigger", metadata.getTrigger());
        params.putString("content", content.getTag());
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
