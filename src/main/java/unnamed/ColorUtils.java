/*
 * Reads a colour string from JSON, with a fallback colour.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour under the key, or the default when it is missing or not a colour. */
    public static int parseColor(JSONObject json, String key, String defaultColor) {
        try {
            // optString returns the default for a missing key, while a present but malformed value
            // makes parseColor throw. For example, "#FF0000" parses to opaque red.
            return Color.parseColor(json.optString(key, defaultColor));
        } catch (IllegalArgumentException e) {
            // The default is parsed here as well, so an invalid default throws out of this method.
            return Color.parseColor(defaultColor);
        }
    }
}
