/*
 * Reads one channel object from the notification config into final fields. Every missing key gets
 * a default, so the getters never touch the JSON again.
 */
package com.velvitra.notificationfactory;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * A notification channel as notification.cfg describes it.
 */
public class ChannelMetadata {
    private final String id;
    private final String name;
    private final int importance;
    private final String description;
    private final boolean lightsEnabled;
    private final int lightColor;
    private final boolean vibrationEnabled;
    private final boolean showBadge;

    public ChannelMetadata(JSONObject json) {
        id = json.optString("id");
        // A channel without a name shows its id, and the id is itself "" when "id" is absent.
        name = json.optString("name", id);
        importance = json.optInt("importance", 3);
        description = json.optString("description", "");
        lightsEnabled = json.optBoolean("lights", false);
        // The color is parsed only when lights are on; otherwise it is 0. Color.parseColor throws
        // IllegalArgumentException on text it can't read, so "#FF0000" works but "#F00" makes the
        // constructor throw.
        lightColor = lightsEnabled ? Color.parseColor(json.optString("light_color", "#FFFFFF")) : 0;
        vibrationEnabled = json.optBoolean("vibration", false);
        // Badges default to on, unlike lights and vibration.
        showBadge = json.optBoolean("show_badge", true);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImportance() {
        return importance;
    }

    public String getDescription() {
        return description;
    }

    public boolean getLightsEnabled() {
        return lightsEnabled;
    }

    public int getLightColor() {
        return lightColor;
    }

    public boolean getVibrationEnabled() {
        return vibrationEnabled;
    }

    public boolean getShowBadge() {
        return showBadge;
    }
}
