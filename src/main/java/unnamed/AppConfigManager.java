/*
 * Loads a named JSON configuration once per name, keeps one shared manager per name, and serves
 * lookups by section and key. Loading runs on a single background thread. getConfig blocks the
 * caller until the load ends, while getAsync and prefetch queue listeners that later run on the
 * main thread. Sources are tried in order (development asset, development file, updated copy,
 * bundled asset), and the first one that parses is used. After the first non-development load,
 * update, refresh-all and locale broadcasts trigger a reload that ends with a per-name change
 * broadcast.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppConfigManager {
    private static final String logTag;
    private static final JSONObject EMPTY_JSON;
    private static final Executor executor;

    /* Re-broadcasts the change action once the reloaded configuration is available. */
    class ChangeBroadcastListener implements ConfigListener {
        ChangeBroadcastListener() {
        }

        @Override
        public void onLoaded(AppConfigManager manager) {
            // Runs after a broadcast-triggered reload and tells local receivers that this name's
            // configuration has changed.
            LocalBroadcastManager.getInstance(AppConfigManager.this.appContext).sendBroadcast(new Intent(AppConfigManager.getChangeAction(AppConfigManager.this.configName)));
        }
    }

    /**
     * Background load: parse the configuration, then clear the loading flag and release waiters
     * and listeners.
     */
    class AsyncTaskImpl extends AsyncTask<Void, Void, Void> {
        AsyncTaskImpl() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // notifyListeners comes after loadConfig so that woken waiters and listeners find
            // config already set.
            AppConfigManager.this.loadConfig();
            AppConfigManager.this.notifyListeners();
            return null;
        }
    }

    /**
     * Called once a load has finished. It runs on the main thread after a background load, or
     * directly on the caller's thread if the config is already loaded.
     */
    public interface ConfigListener {
        void onLoaded(AppConfigManager appConfigManager);
    }

    private class ConfigChangeReceiver extends BroadcastReceiver {
        ConfigChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener is queued before the reload starts, so it runs when that load, or one
            // already in flight, completes.
            AppConfigManager.this.addListener(new ChangeBroadcastListener());
            AppConfigManager.this.startLoading();
        }
    }

    static {
        logTag = "AppConfigManager";
        EMPTY_JSON = new JSONObject();
        // Single worker thread with a queue of up to 32 tasks. The thread exits after 30 idle
        // seconds, and loads for all names run one at a time.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(32));
        tpe.allowCoreThreadTimeOut(true);
        executor = tpe;
    }

    /**
     * Registers at most once per manager, guarded by refreshReceiver. Update and refresh-all
     * arrive as in-process local broadcasts, while the locale change is a system broadcast and so
     * is registered on the application context.
     */
    private synchronized void registerReceivers() {
        if (this.refreshReceiver == null) {
            this.refreshReceiver = new ConfigChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConfigUpdater.getUpdateAction(this.configName));
            filter.addAction("com.velvitra.updatemanager.REFRESH_ALL");
            LocalBroadcastManager.getInstance(this.appContext).registerReceiver(this.refreshReceiver, filter);
            this.localeReceiver = new ConfigChangeReceiver();
            this.appContext.registerReceiver(this.localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    private Handler mainHandler;
    private Context appContext;
    private boolean loaded;
    private String configName;
    private JSONObject config;
    private ConfigChangeReceiver refreshReceiver;
    /**
     * Listeners waiting for the current load; replaced by a new list each time a load finishes.
     */
    private List<ConfigListener> listeners = new ArrayList();
    private ConfigChangeReceiver localeReceiver;
    /**
     * True while a background load is queued or running; it is written under this object's
     * monitor.
     */
    private volatile boolean loading;
    /**
     * One manager per configuration name, shared by the whole process.
     */
    private static Map<String, AppConfigManager> instances = new HashMap();
    private static boolean devMode = false;
    private static String devConfigDir = null;

    private AppConfigManager(Context context, String name) {
        // The application context is kept so the manager can outlive the component that created
        // it.
        this.appContext = context.getApplicationContext();
        this.configName = name;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns the cached manager for the name or creates it; the context of the first caller is
     * the one kept.
     */
    private static synchronized AppConfigManager getOrCreate(Context context, String name) {
        synchronized (AppConfigManager.class) {
            AppConfigManager conf = instances.get(name);
            if (conf != null) {
                return conf;
            }
            conf = new AppConfigManager(context, name);
            instances.put(name, conf);
            return conf;
        }
    }

    /**
     * Starts a background load with no listener; it does nothing more if the config is already
     * loaded or loading.
     */
    public static void prefetch(Context context, String name) {
        getAsync(context, name, null);
    }

    private void loadConfig() {
        InputStream in;
        try {
            // Development overrides come first: an asset named after the config with a dev suffix,
            // then a file in devConfigDir. Open failures are ignored so the next source is tried.
            if (devMode && loadFromStream(this.appContext.getAssets().open(this.configName + ".dev"))) {
                return;
            }
        } catch (IOException e) {
        }
        try {
            if (devMode && devConfigDir != null) {
                File devFile = new File(devConfigDir, this.configName);
                if (devFile.exists() && loadFromStream(new FileInputStream(devFile))) {
                    return;
                }
            }
        } catch (IOException e) {
        }
        // Reached only when no development source loaded, so only those loads register for refresh
        // broadcasts.
        registerReceivers();
        in = ConfigUpdater.openConfig(this.appContext, this.configName);
        // A null stream from the updater fails loadFromStream and falls through to the bundled
        // asset.
        if (loadFromStream(in)) {
            return;
        }
        try {
            in = this.appContext.getAssets().open(this.configName);
            if (loadFromStream(in)) {
                return;
            }
        } catch (IOException e) {
        }
        // Thrown on the worker thread when every source is missing or unparseable.
        throw new RuntimeException("Failed to load AppConfig " + this.configName);
    }

    /**
     * Marks the load finished, wakes threads blocked in waitForLoad, and hands the queued
     * listeners to the main thread. Swapping in a new list under the lock means a listener added
     * later waits for the next load rather than joining this batch.
     */
    private void notifyListeners() {
        this.loaded = true;
        List<ConfigListener> pending = null;
        synchronized (this) {
            this.loading = false;
            notifyAll();
            if (!this.listeners.isEmpty()) {
                pending = this.listeners;
                this.listeners = new ArrayList();
            }
        }
        if (pending != null) {
            final List<ConfigListener> finalPending = pending;
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ConfigListener listener : finalPending) {
                        listener.onLoaded(AppConfigManager.this);
                    }
                }
            });
        }
    }

    public static void getAsync(Context context, String name, ConfigListener listener) {
        getOrCreate(context, name).whenLoaded(listener);
    }

    /**
     * Starts a load if none has happened, then blocks once on this monitor until notifyListeners
     * calls notifyAll. It returns at once when already loaded; an interrupt is logged and the
     * method returns.
     */
    private synchronized void waitForLoad() {
        if (!this.loading && !this.loaded) {
            startLoading();
        }
        if (this.loading) {
            if (devMode) {
                Log.d(logTag, "Waiting for file " + this.configName);
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Log.e(logTag, "", e);
            }
        }
    }

    /**
     * Same as getConfig with the name config.cfg, so it also blocks until loaded.
     */
    public static AppConfigManager getDefaultConfig(Context context) {
        return getConfig(context, "config.cfg");
    }

    /**
     * Blocks the calling thread, so a call from the main thread stalls it for the whole load.
     */
    public static AppConfigManager getConfig(Context context, String name) {
        AppConfigManager conf = getOrCreate(context, name);
        conf.waitForLoad();
        return conf;
    }

    /**
     * The loading flag stops a second task from being queued while one is pending or running.
     */
    private synchronized void startLoading() {
        if (!this.loading) {
            this.loading = true;
            new AsyncTaskImpl().executeOnExecutor(executor);
        }
    }

    /**
     * The action is the fixed prefix followed by the configuration name, so each name gets its own
     * change broadcast.
     */
    public static String getChangeAction(String name) {
        return "com.velvitra.updatemanager.CONFIGURATION_CHANGE." + name;
    }

    private synchronized void addListener(ConfigListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns null when the key is absent or JSON null; other values come back in string form, for
     * example 5 as "5".
     */
    public String getString(String sectionName, String key) {
        String str = null;
        JSONObject section = getSection(sectionName);
        if (!section.isNull(key)) {
            str = section.optString(key);
        }
        return str;
    }

    /**
     * Reads the whole stream as UTF-8 text, joins lines with newlines, and parses it as one JSON
     * object. Any read or parse error is logged and returns false so loadConfig falls back to the
     * next source; the stream is closed either way.
     */
    private boolean loadFromStream(InputStream in) {
        if (in == null) {
            return false;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder b = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                b.append(line);
                b.append('\n');
            }
            // config is replaced only after a successful parse.
            this.config = new JSONObject(b.toString());
            return true;
        } catch (Exception e) {
            Log.e(logTag, "", e);
            return false;
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * optLong gives 0 when the key is absent or its value cannot be converted to a number.
     */
    public long getLong(String sectionName, String key) {
        return getSection(sectionName).optLong(key);
    }

    /**
     * Three cases under the lock: loading, so queue the listener; never loaded, so queue it and
     * start; already loaded, so run the listener right away on the caller's thread, outside the
     * lock.
     */
    private void whenLoaded(ConfigListener listener) {
        synchronized (this) {
            if (this.loading) {
                if (listener != null) {
                    addListener(listener);
                }
                return;
            }
            if (!this.loaded) {
                if (listener != null) {
                    addListener(listener);
                }
                startLoading();
                return;
            }
        }
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    /**
     * Null until the first load succeeds.
     */
    public JSONObject getRoot() {
        return this.config;
    }

    public JSONArray getJsonArray(String sectionName, String key) {
        return getSection(sectionName).optJSONArray(key);
    }

    public JSONObject getJsonObject(String sectionName, String key) {
        return getSection(sectionName).optJSONObject(key);
    }

    /**
     * A missing or non-object section yields the shared empty object, so the getters return their
     * defaults; config must already be loaded.
     */
    private JSONObject getSection(String name) {
        JSONObject sec = this.config.optJSONObject(name);
        return sec == null ? EMPTY_JSON : sec;
    }
}
