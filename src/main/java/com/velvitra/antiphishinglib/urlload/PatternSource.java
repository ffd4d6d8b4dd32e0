/*
 * Loads the anti-phishing URL whitelist from the "whitelist" array of the "antiphishing" section
 * in the default app config, and copies its entries into a list of strings. Any JSON error leaves
 * as the checked LoadException.
 */
package com.velvitra.antiphishinglib.urlload;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;

/**
 * The patterns of URLs known to be safe, from the app's configuration.
 */
public class PatternSource {
    private final Context context;

    public PatternSource(Context context) {
        // The application context is kept so that holding this object doesn't pin an activity.
        this.context = context.getApplicationContext();
    }

    public Iterable<String> getPatterns() throws LoadException {
        try {
            JSONArray patterns = AppConfigManager.getDefaultConfig(context).getJsonArray("antiphishing", "whitelist");
            List<String> list = new ArrayList<>();
            // A missing array ends the loop at once, so the result is an empty list rather than
            // null.
            for (int i = 0; patterns != null && i < patterns.length(); i++) {
                list.add(patterns.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // The first entry that fails to read aborts the whole load, and no partial list is
            // returned.
            throw new LoadException(e);
        }
    }

    public static class LoadException extends Exception {
        public LoadException(Exception cause) {
            super(cause);
        }
    }
}
