/*
 * Wraps one config section of notification.cfg. The builder picks the premium or normal section,
 * and the constructor indexes the channels by id once. The other getters read the JSON again on
 * each call, and getCapInfo weighs the cap cohorts against the install time from
 * NotificationUtils.
 */
package com.velvitra.notificationfactory;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rules of notification.cfg: how long after install notifications start, the hours they may
 * come in, the trigger and global cooldowns (hours), the channels and the daily cap cohorts.
 * Premium users get the "config_premium" section when there is one.
 */
public class NotificationConfig {
    private final JSONObject json;
    /**
     * LinkedHashMap keeps the file's channel order for getChannels. A repeated id replaces the
     * earlier channel's metadata but keeps its first position.
     */
    private final Map<String, ChannelMetadata> channels = new LinkedHashMap<>();

    private NotificationConfig(JSONObject json) {
        this.json = json;
        JSONArray list = json.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            ChannelMetadata channel = new ChannelMetadata(list.optJSONObject(i));
            channels.put(channel.getId(), channel);
        }
    }

    public Collection<ChannelMetadata> getChannels() {
        return channels.values();
    }

    public ChannelMetadata getChannel(String id) {
        return channels.get(id);
    }

    public long getHoursAfterInstall() {
        return json.optLong("hours_after_install", 0);
    }

    /**
     * Unlike the other rules, the hour window has no default: getInt throws JSONException when the
     * key is missing or not a number.
     */
    public int getStartHour() throws JSONException {
        return json.getInt("start_hour");
    }

    public int getEndHour() throws JSONException {
        return json.getInt("end_hour");
    }

    public long getTriggerCooldown() {
        return json.optLong("trigger_cooldown", 0);
    }

    public long getGlobalCooldown() {
        return json.optLong("global_cooldown", 0);
    }

    /**
     * The daily cap cohort of this install: the newest cohort started at or before the install.
     */
    public CapInfo getCapInfo(Context context) {
        JSONArray caps = json.optJSONArray("caps");
        long installTime = NotificationUtils.INSTANCE.getAppInstallTime(context);
        CapInfo chosen = null;
        for (int i = 0; caps != null && i < caps.length(); i++) {
            CapInfo cap = new CapInfo(caps.optJSONObject(i));
            // Keeps the cohort with the largest timestamp that is not after the install. For
            // cohorts at 100, 200 and 300 and an install at 250, both 100 and 200 qualify and 200
            // wins. With >=, a later entry with an equal timestamp replaces an earlier one. A
            // cohort without a timestamp reads 0 and always qualifies.
            if (cap.getTimestamp() <= installTime && (chosen == null || cap.getTimestamp() >= chosen.getTimestamp())) {
                chosen = cap;
            }
        }
        // Null when there are no caps or when every cohort starts after the install.
        return chosen;
    }

    public static class Builder {
        private final JSONObject root;
        private final boolean premium;

        public Builder(JSONObject root, boolean premium) {
            this.root = root;
            this.premium = premium;
        }

        /** Null when the file has no config section. */
        public NotificationConfig build() {
            // A premium user gets config_premium whenever that key exists. If its value isn't an
            // object, the result is null, with no fallback to config.
            JSONObject config = premium && root.has("config_premium") ? root.optJSONObject("config_premium") : root.optJSONObject("config");
            if (config == null) {
                Log.d("NotificationFactory", "FAILED: No config section.");
                return null;
            }
            return new NotificationConfig(config);
        }
    }

    public static class CapInfo {
        private final long timestamp;
        private final int minCap;
        private final int maxCap;
        private final int startCap;

        CapInfo(JSONObject json) {
            timestamp = json.optLong("timestamp", 0);
            minCap = json.optInt("min", 1);
            maxCap = json.optInt("max", 1);
            // start falls back to min, so min must be read first; min and max both default to 1.
            startCap = json.optInt("start", minCap);
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getMinCap() {
            return minCap;
        }

        public int getMaxCap() {
            return maxCap;
        }

        public int getStartCap() {
            return startCap;
        }
    }
}
