/*
 * Checks a remote update config against a locally cached copy and reports the files needing update
 * through an UpdateListener. checkForUpdates records the listener and the cached timestamp, then
 * fetchTimestamp requests the remote timestamp. A zero remote timestamp reports an empty list at
 * once, a newer one downloads the config, and anything else re-parses the cached file.
 * UpdateParseTask saves a newly downloaded config, parses update.cfg on a pool thread, and calls
 * back on the main thread. The listener and both timestamps are instance fields read by the
 * pending callbacks, so a second check on the same instance before the first finishes replaces
 * them.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateChecker {

    private static final String TAG = "UpdateChecker";

    private Context context;
    private ComponentFactory componentFactory;

    /**
     * Set by each checkForUpdates call and read by every success and failure callback of that
     * check.
     */
    private UpdateListener listener;

    /**
     * Zero when no cached config exists, so any positive remote timestamp triggers a download.
     */
    private long localTimestamp;
    /**
     * Written when the timestamp response arrives and read again by the parse task to decide
     * whether to save the download.
     */
    private long remoteTimestamp;

    public UpdateChecker(Context context, ComponentFactory componentFactory) {
        this.context = context;
        this.componentFactory = componentFactory;
    }

    /**
     * The download result goes straight to the parse task, and a network error reports failure.
     */
    private void downloadConfig(final RequestQueue requestQueue, String url) {
        Request<File> request = new FileDownloadRequest(context, url, new Response.Listener<File>() {
            @Override
            public void onResponse(File file) {
                // Parsing and file I/O run on the thread pool executor instead of the main thread.
                new UpdateParseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                listener.onUpdateFailed();
            }
        });
        // Disables Volley's response cache so each check fetches the current file.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    private File getConfigFile() {
        return new File(FileUtils.getConfigDir(context), "update.cfg");
    }

    public void checkForUpdates(final RequestQueue requestQueue, final String url, final UpdateListener listener) {
        this.listener = listener;
        // A missing cached config gives timestamp 0 instead of reading the stored timestamp.
        if (getConfigFile().exists())
            localTimestamp = FileUtils.getTimestamp(context, "update.cfg");
        else
            localTimestamp = 0;
        fetchTimestamp(requestQueue, url);
    }

    private void fetchTimestamp(final RequestQueue requestQueue, final String url) {
        // The timestamp lives beside the config: for url "cfg" this requests "cfg.timestamp".
        String url2 = url + ".timestamp";
        Request<String> request = new StringRequest(url2, new Response.Listener<String>() {
            @Override
            public void onResponse(String timestampValue) {
                try {
                    // trim drops surrounding whitespace such as a trailing newline; a non-numeric
                    // body throws and lands in the catch below.
                    remoteTimestamp = Long.parseLong(timestampValue.trim());
                    // Zero is handled before the comparison, so the cached config is not read at
                    // all in that case.
                    if (remoteTimestamp == 0) {
                        listener.onUpdateLoaded(Collections.<UpdateFile>emptyList(), new VersionInfo(context));
                    } else if (remoteTimestamp > localTimestamp) {
                        downloadConfig(requestQueue, url);
                    } else {
                        // nothing has changed on the server, but we still want to load the cached config
                        new UpdateParseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getConfigFile());
                    }
                } catch (Exception e) {
                    listener.onUpdateFailed();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError requestError) {
                listener.onUpdateFailed();
            }
        });

        request.setShouldCache(false);

        requestQueue.add(request);
    }

    public interface UpdateListener {
        void onUpdateLoaded(List<UpdateFile> updateFiles, VersionInfo versionInfo);

        void onUpdateFailed();
    }

    /**
     * Holds the result as a pair of files needing update and version info; null signals failure to
     * onPostExecute.
     */
    private class UpdateParseTask extends AsyncTask<File, Void, Pair<List<UpdateFile>, VersionInfo>> {

        @Override
        protected Pair<List<UpdateFile>, VersionInfo> doInBackground(File... configFiles) {
            try {
                List<UpdateFile> filesToUpdate;

                // Only the first file passed to execute is used.
                File configFile = configFiles[0];

                // This is the same comparison fetchTimestamp made, so only the download path
                // saves; the cached path is never rewritten.
                if (remoteTimestamp > localTimestamp) {
                    FileUtils.saveFile(context, configFile, "update.cfg", remoteTimestamp);
                }

                // Parsing reads update.cfg rather than configFile, which is why the save above has
                // to come first.
                JSONObject obj = componentFactory.createSettingsReader().parse(ConfigReader.read(context, "update.cfg"));

                JSONArray filesArray = obj.getJSONArray("files");

                filesToUpdate = new ArrayList<>();

                UpdateStore updateStore = UpdateStore.getInstance(context);

                for (int i = 0; i < filesArray.length(); i++) {
                    JSONObject fileObj = filesArray.getJSONObject(i);
                    UpdateFile updateFile = new UpdateFile(context, fileObj, updateStore);
                    // Only files needing an update are returned and recorded in the store; the
                    // others are skipped.
                    if (updateFile.needsUpdate()) {
                        filesToUpdate.add(updateFile);
                        updateFile.addTo(updateStore);
                    }
                }

                // The store is saved after the loop, so an exception inside the loop leaves it
                // unsaved.
                updateStore.save(context);

                // A missing updateVersion object throws here after the store was already saved,
                // and the task then reports failure.
                JSONObject updateVersionObject = obj.getJSONObject("updateVersion");
                VersionInfo.saveVersionInfo(context, updateVersionObject);

                VersionInfo versionInfo = new VersionInfo(context);

                return new Pair<>(filesToUpdate, versionInfo);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Pair<List<UpdateFile>, VersionInfo> result) {
            // Runs on the main thread, so listener callbacks reach it there.
            if (result != null)
                listener.onUpdateLoaded(result.first, result.second);
            else
                listener.onUpdateFailed();
        }
    }
}
