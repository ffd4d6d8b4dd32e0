/*
 * Deletes files from the update directory that the installed app version no longer needs, working
 * on a background thread. startCleanup stores the listener and runs the task on the shared thread
 * pool. doInBackground builds a keep set from update.cfg and deletes everything else, then
 * onPostExecute calls the listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaleFileCleaner extends AsyncTask<Void, Void, Void> {
    private static final String TAG = StaleFileCleaner.class.getSimpleName();
    private Context context;
    private Listener listener;
    private ComponentFactory componentFactory;

    public interface Listener {
        void onFinished();
    }

    public StaleFileCleaner(Context context, ComponentFactory componentFactory) {
        this.context = context;
        this.componentFactory = componentFactory;
    }

    public void startCleanup(Listener listener) {
        this.listener = listener;
        // The listener is stored before execution so onPostExecute finds it set; an AsyncTask
        // instance can run only once.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected Void doInBackground(Void... varargs) {
        try {
            // Any failure while reading the config or deleting files is logged and ends the work
            // early, but onPostExecute still notifies the listener.
            deleteStaleFiles(getKeepFileNames());
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onFinished();
    }

    private Set<String> getKeepFileNames() throws Exception {
        int currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        JSONArray filesArray = componentFactory.createSettingsReader().load(UpdateConfigFiles.getFile(context, "update.cfg")).getJSONArray("files");
        Set<String> fileNames = new HashSet<>();
        // The config file itself is always kept.
        fileNames.add("update.cfg");
        for (int i = 0; i < filesArray.length(); i++) {
            JSONObject file = filesArray.getJSONObject(i);
            // Only entries whose filter matches the installed versionCode are kept; the others
            // become eligible for deletion.
            if (JsonVersionMatcher.matchesVersion(file.optJSONObject("filter"), currentVersion)) {
                fileNames.add(file.optString("file"));
            }
        }
        return fileNames;
    }

    private void deleteStaleFiles(Set<String> keepFileNames) {
        File updateDir = FileUtils.getUpdateDir(this.context);
        for (String fileName : updateDir.list()) {
            // Files ending in .timestamp or .cache are skipped by this loop; a .timestamp file is
            // removed only alongside its data file in deleteFile.
            if (!(fileName.endsWith(".timestamp") || fileName.endsWith(".cache")) && !keepFileNames.contains(fileName)) {
                deleteFile(updateDir, fileName);
            }
        }
    }

    private void deleteFile(File updateDir, String fileName) {
        new File(updateDir, fileName).delete();
        // Each deleted file's timestamp companion is removed too; the results of both deletes are
        // ignored.
        new File(updateDir, fileName + ".timestamp").delete();
    }
}
