/*
 * Wraps one update.cfg entry. needsUpdate decides from the app's version code, the entry's filter
 * and the saved copy's time whether to fetch the file. addTo records the entry in the UpdateStore,
 * and download fetches baseUrl plus the name and saves it under the server time. The Callback
 * hears the name on success, or onFailed on a network or save error.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

import java.io.IOException;

/**
 * One file listed in update.cfg: its name, the version codes it is for and the server time of its
 * newest copy.
 */
public class UpdateFile {
    private final Context context;
    private final String name;
    private final JSONObject filter;
    private final long timestamp;

    /**
     * Missing keys fall back to an empty name, a null filter and a timestamp of 0.
     */
    public UpdateFile(Context context, JSONObject entry, UpdateStore store) {
        this.context = context;
        this.name = entry.optString("file");
        this.filter = entry.optJSONObject("filter");
        this.timestamp = entry.optLong("timestamp");
    }

    /** For this app version, and newer on the server than the saved copy. */
    public boolean needsUpdate() {
        int versionCode;
        try {
            // The long version code is cut to int. If the lookup fails for any reason, the file
            // counts as not needing an update.
            versionCode = (int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode()
                    : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return false;
        }
        // An empty name never updates. For example, a saved time of 100 against a server time of
        // 120 leads to a download, provided the version filter matches.
        return !name.isEmpty() && JsonVersionMatcher.matchesVersion(filter, versionCode)
                && FileUtils.getTimestamp(context, name) < timestamp;
    }

    public void addTo(UpdateStore store) {
        store.put(name, timestamp);
    }

    public void download(RequestQueue queue, String baseUrl, Callback callback) {
        FileDownloadRequest request = new FileDownloadRequest(context, baseUrl + name, file -> {
            try {
                FileUtils.saveFile(context, file, name, timestamp);
                // The downloaded temporary file is deleted only after saving succeeds; if saving
                // throws, the callback hears onFailed instead.
                file.delete();
                callback.onDownloaded(name);
            } catch (IOException e) {
                callback.onFailed();
            }
        }, error -> callback.onFailed());
        // Caching is off, so each download goes to the server.
        request.setShouldCache(false);
        queue.add(request);
    }

    public interface Callback {
        /** The file was saved; the argument names the update for the broadcast. */
        void onDownloaded(String updateIntent);

        void onFailed();
    }
}
