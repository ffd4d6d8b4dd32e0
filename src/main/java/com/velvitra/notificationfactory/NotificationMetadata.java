/*
 * Holds one notification entry of notification.cfg for a trigger. The raw JSON is kept and most
 * getters read it on each call, while the contents are parsed once in the constructor. The entry
 * travels between components as a Parcelable made of its trigger and JSON text.
 * NotificationBuilder is the checked way to create one.
 */
package com.velvitra.notificationfactory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One notification of notification.cfg for a trigger: its slug, type, deeplink, channel, the rules
 * it follows and its possible contents.
 */
public class NotificationMetadata implements Parcelable {
    private final String trigger;
    private final JSONObject json;
    private final List<NotificationContent> contents = new ArrayList<>();

    private NotificationMetadata(String trigger, JSONObject json) {
        this.trigger = trigger;
        this.json = json;
        JSONArray list = json.optJSONArray("contents");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject content = list.optJSONObject(i);
            // Each content gets its "tag" passed along. Entries that the content builder rejects
            // with null are dropped silently, so contents may be shorter than the JSON array.
            NotificationContent built = new NotificationContent.Builder(content.optString("tag"), content).build();
            if (built != null) {
                contents.add(built);
            }
        }
    }

    public String getTrigger() {
        return trigger;
    }

    public String getSlug() {
        return json.optString("slug");
    }

    public String getType() {
        return json.optString("type", "normal");
    }

    public String getDeepLink() {
        return json.optString("deeplink");
    }

    /** The screen a click opens: the deeplink unless an action is given. */
    public String getAction() {
        // With neither key present the result is "", since getDeepLink defaults to "".
        return json.optString("action", getDeepLink());
    }

    public Bundle getExtras() {
        // A new Bundle is built on each call and every value goes in as a string, so {"count": 5}
        // yields the extra "count" = "5".
        Bundle extras = new Bundle();
        JSONObject values = json.optJSONObject("extras");
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.putString(key, values.optString(key));
            }
        }
        return extras;
    }

    public String getChannelId() {
        return json.optString("channel");
    }

    public JSONArray getSegments() {
        JSONArray segments = json.optJSONArray("segments");
        // Never null: a missing or non-array value gives a new empty array.
        return segments != null ? segments : new JSONArray();
    }

    public boolean isDailyCapExempt() {
        return json.optBoolean("ignore_daily_cap", false);
    }

    public boolean getBypassesChecks() {
        return json.optBoolean("bypass_checks", false);
    }

    public List<Integer> getSlugCooldownDays() {
        List<Integer> days = new ArrayList<>();
        JSONArray list = json.optJSONArray("slug_cooldown_days");
        for (int i = 0; list != null && i < list.length(); i++) {
            // optInt turns an entry that isn't a number into 0, and the list is new on each call.
            days.add(list.optInt(i));
        }
        return days;
    }

    public int getDeepLinkCooldownDays() {
        return json.optInt("deeplink_cooldown_days", 0);
    }

    public List<NotificationContent> getContents() {
        // The internal list itself is returned, so changes made by the caller alter this object.
        return contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trigger);
        // Only the trigger and the JSON text are written, and the contents are rebuilt from the
        // text when read. Both sides must therefore use this same order.
        dest.writeString(json.toString());
    }

    public static final Creator<NotificationMetadata> CREATOR = new Creator<NotificationMetadata>() {
        @Override
        public NotificationMetadata createFromParcel(Parcel in) {
            String trigger = in.readString();
            try {
                return new NotificationMetadata(trigger, new JSONObject(in.readString()));
            } catch (JSONException e) {
                // Bad JSON yields null instead of throwing. This path also skips the slug and
                // content checks of NotificationBuilder.
                return null;
            }
        }

        @Override
        public NotificationMetadata[] newArray(int size) {
            return new NotificationMetadata[size];
        }
    };

    public static class NotificationBuilder {
        private final String trigger;
        private final JSONObject json;

        public NotificationBuilder(String trigger, JSONObject json) {
            this.trigger = trigger;
            this.json = json;
        }

        /** Null for an entry without a slug or without a content that parses. */
        public NotificationMetadata build() {
            NotificationMetadata metadata = new NotificationMetadata(trigger, json);
            // getSlug returns "" for a missing slug, so isEmpty covers both an absent and an empty
            // slug.
            if (metadata.getSlug().isEmpty() || metadata.getContents().isEmpty()) {
                Log.d("NotificationFactory", "FAILED: Notification entry without slug or content.");
                return null;
            }
            return metadata;
        }
    }
}
