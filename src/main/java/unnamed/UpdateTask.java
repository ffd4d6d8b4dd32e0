/*
 * Runs one content update and reports how it ended. It reads the update and file base URLs from
 * config, asks an UpdateChecker for the files to fetch, and downloads each through the Volley
 * queue. After that it runs a stale-file cleanup and reports the result through UpdateNotifier. A
 * static weak reference guarded by LOCK registers one running task; a start() while another task
 * runs attaches to that task instead. finish stops the queue, records the result code, clears the
 * registration and wakes threads blocked in waitForResult.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UpdateTask {
    private static final Object LOCK = new Object();
    /**
     * Weak, so a task that is no longer referenced does not block later starts.
     */
    private static WeakReference<UpdateTask> runningTask = new WeakReference<>(null);
    private String updateUrl;
    private String fileBaseUrl;
    private int updatedCount;
    private int totalCount;
    private Context context;
    private RequestQueue requestQueue;
    private UpdateNotifier notifier;
    private ComponentFactory componentFactory;
    private Set<UpdateFile> downloaded;
    /**
     * Download callbacks still outstanding; reaching zero triggers cleanup and the final result.
     */
    private int pendingCount;
    /**
     * Set by any failed download, which turns SUCCESS into PARTIAL.
     */
    private boolean partial = false;
    private boolean stopped = false;
    private VersionInfo versionInfo;
    /**
     * Starts at 2, the code that finish logs as a failure, so a waiter that times out before
     * finish gets the failure code.
     */
    private int resultCode = 2;
    /**
     * Volatile because waiting threads read it.
     */
    private volatile boolean running = false;
    /**
     * The task whose result waitForResult reports; start replaces it with an already running task.
     */
    private UpdateTask active = this; /* default to self */

    public UpdateTask(Context context, RequestQueue requestQueue, UpdateNotifier notifier, ComponentFactory componentFactory) {
        // The application context keeps the task from holding a shorter-lived context.
        this.context = context.getApplicationContext();
        this.requestQueue = requestQueue;
        this.notifier = notifier;
        this.componentFactory = componentFactory;
    }

    private void notifyFinished() {
        componentFactory.createStaleFileCleaner(context).startCleanup(new StaleFileCleaner.Listener() {
            @Override
            public void onFinished() {
                // The counts come from downloadFiles; when there was nothing to download, both are
                // zero.
                finish(partial ? UpdateNotifier.UpdateResult.PARTIAL : UpdateNotifier.UpdateResult.SUCCESS, updatedCount, totalCount);
            }
        });
    }

    private void checkRemote() {
        componentFactory.createUpdateChecker(context).checkForUpdates(requestQueue, updateUrl, new UpdateChecker.UpdateListener() {
            @Override
            public void onUpdateLoaded(List<UpdateFile> downloadFiles, VersionInfo versionInfo) {
                UpdateTask.this.versionInfo = versionInfo;
                // An empty file list goes straight to cleanup and reports SUCCESS with 0 of 0.
                if (downloadFiles.isEmpty()) {
                    UpdateTask.this.notifyFinished();
                } else {
                    if (! stopped) {
                        downloadFiles(downloadFiles);
                    }
                }
            }

            @Override
            public void onUpdateFailed() {
                // A failed check reports FAIL with zero counts.
                finish(UpdateNotifier.UpdateResult.FAIL, 0, 0);
            }
        });
    }

    private void onFileDone() {
        pendingCount--;
        // For example, with 3 files and one failure, the last callback reports PARTIAL with 2 of
        // 3.
        if (pendingCount <= 0) {
            notifyFinished();
        }
    }

    private void readUpdateConfig() {
        AppConfigManager manager = AppConfigManager.getDefaultConfig(context);
        updateUrl = manager.getString("UpdateManager", "updateUrl");
        fileBaseUrl = manager.getString("UpdateManager", "fileBaseUrl");
        // start catches this exception, finishes as FAIL so waiters are released, then rethrows
        // it.
        if (updateUrl == null || fileBaseUrl == null) {
            throw new RuntimeException("Missing update configuration");
        } else {
            // A trailing slash is ensured so file paths can be appended; "files" becomes "files/".
            if (! fileBaseUrl.endsWith("/")) {
                fileBaseUrl += "/";
            }
        }
    }

    public void start() {
        synchronized (LOCK) {
            // The check and the registration share one synchronized block, so two concurrent
            // starts cannot both register.
            UpdateTask running = runningTask.get();
            if (running != null) {
                UpdateLog.getInstance().log("Update already running...");
                // This instance never runs; its waitForResult reports on the running task.
                active = running;
                return;
            } else {
                runningTask = new WeakReference<>(this);
                // Set with the registration, so a second start() that waits on this task sees it
                // running.
                this.running = true;
            }
        }

        UpdateLog.getInstance().log("Starting update...");
        downloaded = new HashSet<>();
        try {
            readUpdateConfig();
        } catch (RuntimeException e) {
            // Ends the task, so later starts and waiters are not held by it.
            finish(UpdateNotifier.UpdateResult.FAIL, 0, 0);
            throw e;
        }
        // The queue is started only after config is read; finish stops it.
        requestQueue.start();
        checkRemote();
    }

    public int waitForResult(long timeoutInMillis) {
        // Waiting blocks, so the main thread is rejected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("waitForResult cannot be called on main thread");
        }
        try {
            synchronized (LOCK) {
                // No wait happens if the task already finished; otherwise it returns on notifyAll
                // from finish or on timeout, and by Object.wait rules a timeout of 0 waits with no
                // limit.
                if (active.running)
                    LOCK.wait(timeoutInMillis);
            }
        } catch (InterruptedException e) {
            UpdateLog.getInstance().log("Update task interrupted");
            return 2;
        }
        // After a timeout this is still the default 2 unless finish ran.
        return active.resultCode;
    }

    private void downloadFiles(List<UpdateFile> files) {
        // The counters are reset for each batch of files.
        pendingCount = files.size();
        updatedCount = 0;
        totalCount = files.size();
        for (UpdateFile file : files) {
            downloaded.add(file);
            file.download(requestQueue, fileBaseUrl, new UpdateFile.Callback() {
                @Override
                public void onDownloaded(String updateIntent) {
                    updatedCount++;
                    notifier.sendBroadcastAction(updateIntent);
                    onFileDone();
                }

                @Override
                public void onFailed() {
                    partial = true;
                    onFileDone();
                }
            });
        }
    }

    private void finish(UpdateNotifier.UpdateResult result, int updated, int total) {
        if (! stopped) {
            resultCode = result.code;
            requestQueue.stop();
            notifier.sendUpdateComplete(result, updated, total, versionInfo);
            // Codes 2, 1 and 0 are logged as fail, partial and success.
            switch (result.code) {
                case 2:
                    UpdateLog.getInstance().log("Update complete fail");
                    break;
                case 1:
                    UpdateLog.getInstance().log("Update complete partial");
                    break;
                case 0:
                    UpdateLog.getInstance().log("Update complete success");
                    break;
            }

            // start and waitForResult use this same lock, so a waiter that saw running as true is
            // already waiting when notifyAll runs.
            synchronized (LOCK) {
                runningTask.clear();
                running = false;
                LOCK.notifyAll();
            }
        }
    }
}
