/*
 * Tests a version code against an optional filter object with inclusive bounds.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Version filters of update.cfg: {"min": 10, "max": 20} matches version codes 10 to 20; either bound
 * may be left out, and no filter matches every version.
 */
public final class JsonVersionMatcher {
    private JsonVersionMatcher() {
    }

    public static boolean matchesVersion(JSONObject filter, int versionCode) {
        if (filter == null) {
            return true;
        }
        // A missing bound becomes the int extreme, so {"min": 10} accepts 10 and above, and with
        // min 10 and max 20 the code 20 matches but 21 does not.
        return versionCode >= filter.optInt("min", Integer.MIN_VALUE) && versionCode <= filter.optInt("max", Integer.MAX_VALUE);
    }
}
