/*
 * Polls on a dedicated worker thread for the foreground app package while the screen is on, and
 * announces each change as an in-process local broadcast. onCreate registers a screen on/off
 * receiver, starts the HandlerThread and restores the last seen package from SharedPreferences. It
 * then starts polling if the screen is already interactive. CheckRunnable compares the current
 * package with lastPackageName, records and broadcasts any difference, and then reschedules
 * itself. The receiver stops or restarts that loop as the screen turns off or on, and both sides
 * hold the helper's monitor while they touch screenOn and the scheduled callback.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvitra.utils.LogUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

/**
 * Detects foreground app changes and broadcasts the new package name.
 */
public final class ForegroundAppChangeDetectorServiceHelper extends BaseServiceHelper {
    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Written only in onForegroundAppChanged on the worker thread and read there by CheckRunnable;
     * onCreate sets it before the first check is posted.
     */
    private String lastPackageName;
    private SystemActivityInfo systemActivityInfo;
    private SharedPreferences prefs;
    private boolean screenOn;
    /**
     * One receiver instance and one runnable instance are reused, so removeCallbacks cancels
     * exactly the pending check and unregisterReceiver matches the registered receiver.
     */
    private final ForegroundAppChangeDetectorServiceHelper.ScreenOnOffReceiver screenOnOffReceiver = new ScreenOnOffReceiver();
    private final ForegroundAppChangeDetectorServiceHelper.CheckRunnable checkRunnable = new CheckRunnable();
    public static final ForegroundAppChangeDetectorServiceHelper.Companion Companion = new ForegroundAppChangeDetectorServiceHelper.Companion();
    private static final String TAG = "ForegroundAppChange";

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        this.systemActivityInfo = new SystemActivityInfo(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this.screenOnOffReceiver, filter);
        this.workerThread = new HandlerThread("ForegroundAppChangeDetectorServiceHelper");
        this.workerThread.start();
        this.workerHandler = new Handler(this.workerThread.getLooper());
        this.prefs = context.getSharedPreferences("ForegroundPackageNameChangeDetector", Context.MODE_PRIVATE);
        // Restoring the persisted value means the app already in front when the helper restarts is
        // not announced again.
        this.lastPackageName = this.prefs.getString("package_name", null);
        // read but not stored
        this.prefs.getString("usage_access_package_name", null);
        // Polling starts here only if the device is already interactive; otherwise the first
        // SCREEN_ON broadcast starts it.
        this.screenOn = this.isScreenOn();
        if(this.screenOn) {
            this.workerHandler.post(this.checkRunnable);
        }

    }

    /**
     * Runs on the worker thread; apply() hands the preference write off asynchronously, so the
     * polling loop does not wait on disk.
     */
    private final void onForegroundAppChanged(String packageName) {
        this.lastPackageName = packageName;
        this.prefs.edit().putString("package_name", packageName).apply();
        LogUtils.log(TAG, "Foreground app change: " + packageName);
        Companion.broadcastForegroundAppChange(this.getContext(), packageName);
    }

    private final boolean isScreenOn() {
        Object systemService = this.getContext().getSystemService(Context.POWER_SERVICE);
        // If the service is missing or is not a PowerManager, the screen counts as off and no
        // polling starts.
        PowerManager powerManager = systemService instanceof PowerManager ? (PowerManager)systemService : null;
        return powerManager != null && powerManager.isInteractive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getContext().unregisterReceiver(this.screenOnOffReceiver);
        // quit() stops the looper and drops pending messages, so a scheduled check does not run
        // after destruction.
        this.workerThread.quit();
    }

    public static final void noop(String packageName) {
        // Does nothing.
    }

    private final class ScreenOnOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null) {
                // The receiver runs on the main thread because it was registered without a
                // handler, so the lock keeps screenOn and the posted callbacks consistent with
                // CheckRunnable's rescheduling.
                synchronized(ForegroundAppChangeDetectorServiceHelper.this) {
                    switch(action) {
                        case Intent.ACTION_SCREEN_OFF:
                            ForegroundAppChangeDetectorServiceHelper.this.screenOn = false;
                            // A check that is already running will then see screenOn as false and
                            // will not reschedule.
                            ForegroundAppChangeDetectorServiceHelper.this.workerHandler.removeCallbacks(ForegroundAppChangeDetectorServiceHelper.this.checkRunnable);
                            break;
                        case Intent.ACTION_SCREEN_ON:
                            ForegroundAppChangeDetectorServiceHelper.this.screenOn = true;
                            // This can post while a delayed check is still queued; the next run
                            // removes the extra one before rescheduling.
                            ForegroundAppChangeDetectorServiceHelper.this.workerHandler.post(ForegroundAppChangeDetectorServiceHelper.this.checkRunnable);
                            break;
                        default:
                            return;
                    }
                }

            }
        }

        public ScreenOnOffReceiver() {
        }
    }

    // Checks the foreground app and re-schedules itself every 100 ms while the screen is on.
    private final class CheckRunnable implements Runnable {
        @Override
        public void run() {
            String packageName = ForegroundAppChangeDetectorServiceHelper.this.systemActivityInfo.getForegroundPackageName();
            // A null result leaves lastPackageName unchanged and sends nothing.
            if (packageName != null && !packageName.equals(ForegroundAppChangeDetectorServiceHelper.this.lastPackageName)) {
                ForegroundAppChangeDetectorServiceHelper.this.onForegroundAppChanged(packageName);
            }
            synchronized (ForegroundAppChangeDetectorServiceHelper.this) {
                // Removing first leaves at most one pending check. For example, if SCREEN_ON
                // queued one while this run was in progress, it is removed and a single 100 ms
                // delayed run replaces it.
                ForegroundAppChangeDetectorServiceHelper.this.workerHandler.removeCallbacks(ForegroundAppChangeDetectorServiceHelper.this.checkRunnable);
                if (ForegroundAppChangeDetectorServiceHelper.this.screenOn) {
                    ForegroundAppChangeDetectorServiceHelper.this.workerHandler.postDelayed(ForegroundAppChangeDetectorServiceHelper.this.checkRunnable, 100);
                }
            }
        }

        public CheckRunnable() {
        }
    }

    public static final class Companion {
        public final void broadcastForegroundAppChange(Context context, String packageName) {
            this.logPackageName(packageName);
            LogUtils.log("ForegroundAppChange", "Send broadcast: " + packageName);
            // LocalBroadcastManager delivers this intent only to receivers registered in the same
            // process.
            Intent intent = new Intent("com.velvitra.psafeservice.VelviTraActions.FOREGROUND_APP_CHANGED");
            intent.putExtra("packageName", packageName);
            intent.putExtra("is_homescreen", (new HomeScreenChecker(context)).isHomeScreen(packageName));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        private final void logPackageName(String packageName) {
            ForegroundAppChangeDetectorServiceHelper.noop(packageName);
        }

        private Companion() {
        }
    }
}
