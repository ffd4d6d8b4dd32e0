/*
 * Keeps one process-wide recorder that queues events and feature states onto a dedicated "BI"
 * handler thread and writes them through a content provider into event, event-count and state
 * tables. init must run first: it stores the application context, preferences, endpoints and
 * config and starts the thread, and every posting call throws IllegalStateException without it.
 * logEvent and setState copy their inputs on the caller thread, then on the BI thread build JSON
 * rows and write them under eventLock or stateLock. Opt-out, kept in shared preferences,
 * suppresses new writes, cancels the report job and wipes all three tables.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;

import org.json.JSONException;
import org.json.JSONObject;

import com.velvitra.psafebi.provider.VelviTraBiContract;
import com.velvitra.utils.SystemClock;

public final class VelviTraBiImpl {
    public static final Companion Companion = new Companion();
    private static final String TAG;
    /**
     * Created on the first getInstance call through InstanceFactory, which returns the object
     * Holder already built, so both routes yield the same instance.
     */
    private static final Lazy<VelviTraBiImpl> instanceLazy;
    /**
     * Null until init; execute uses it as the initialization check and throws while it is still
     * null.
     */
    private Context appContext;
    /**
     * Version name cached after the first successful package lookup.
     */
    private String appVersion;
    private BiSharedPrefs biPreferences;
    private BiStateUpdater biStateUpdater;
    private HandlerThread biThread;
    private VelviTraBiConfig config;
    private final SystemClock clock = new SystemClock();
    private EndPointInfo[] endPoints;
    /**
     * Held on the BI thread around each event write, so a count check and its insert, or a lookup
     * and its update, run as one step for any code that also takes it through getEventLock.
     */
    private final Object eventLock = new Object();
    /**
     * Bound to the BI thread's looper; posted tasks run one at a time in posting order, which
     * waitForPendingTasks and wipeAllData rely on.
     */
    private Handler handler;
    private boolean isVerbose;
    /**
     * Guards the assignment in registerBiStateUpdater.
     */
    private final Object mStateUpdaterLock = new Object();
    private final SessionManager sessionManager = new SessionManager();
    /**
     * Held around setState's lookup-then-write for any code that also takes it through
     * getStateLock.
     */
    private final Object stateLock = new Object();
    private UserProfile userProfile;

    public static final class Companion {
        public final VelviTraBiImpl getInstance() {
            return (VelviTraBiImpl) VelviTraBiImpl.instanceLazy.getValue();
        }

        private Companion() {
        }
    }

    static final class Holder {
        public static final Holder INSTANCE = new Holder();
        /**
         * The instance keeps the application context in a field, which this lint suppression
         * covers.
         */
        @SuppressLint("StaticFieldLeak")
        private static final VelviTraBiImpl instance = new VelviTraBiImpl();

        public final VelviTraBiImpl getInstance() {
            return instance;
        }

        private Holder() {
        }
    }

    /**
     * Returns null while appContext is unset; a NameNotFoundException from the lookup propagates
     * to the caller.
     */
    private final String getAppVersion() throws PackageManager.NameNotFoundException {
        if (this.appVersion == null) {
            Context context = this.appContext;
            if (context != null) {
                this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        }
        return this.appVersion;
    }

    /**
     * Adds app_version, creating an object when params is null and a version exists; with no
     * version the input comes back as given, so null stays null. Any failure is logged and the
     * unchanged params returned.
     */
    private final JSONObject addAppVersionParam(JSONObject params) {
        try {
            String version = getAppVersion();
            if (version != null) {
                if (params == null) {
                    params = new JSONObject();
                }
                params.put("app_version", version);
            }
            return params;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return params;
        }
    }

    public final UserProfile getUserProfile() {
        return this.userProfile;
    }

    public final VelviTraBiConfig getConfig() {
        return this.config;
    }

    public final EndPointInfo[] getEndPoints() {
        return this.endPoints;
    }

    public final Object getEventLock() {
        return this.eventLock;
    }

    public final Object getStateLock() {
        return this.stateLock;
    }

    public final BiSession openSession() {
        return this.sessionManager.openSession();
    }

    private final void wipeAllData() {
        // Posted to the BI thread so the deletions run after event and state writes already queued
        // instead of racing them.
        execute(new Runnable() {
            @Override
            public final void run() {
                appContext.getContentResolver().delete(VelviTraBiContract.EventTable.getUri(appContext), null, null);
                appContext.getContentResolver().delete(VelviTraBiContract.EventCountTable.getUri(appContext), null, null);
                appContext.getContentResolver().delete(VelviTraBiContract.StateTable.getUri(appContext), null, null);
            }
        });
    }

    public final void registerBiStateUpdater(BiStateUpdater stateUpdater) {
        synchronized (this.mStateUpdaterLock) {
            this.biStateUpdater = stateUpdater;
        }
    }

    public final BiStateUpdater getBiStateUpdater() {
        return this.biStateUpdater;
    }

    /**
     * Throws when the serialized JSON exceeds 32768 characters; a 40000-character string fails
     * while exactly 32768 passes. The message states the limit as 32 KB and names the event and
     * its flags.
     */
    private final void crashIfDataIsTooBig(BiEventInfo biEventInfo, JSONObject data) {
        String dataString = data.toString();
        if (dataString.length() > 32768) {
            StringBuilder sb = new StringBuilder();
            sb.append("Parameter bigger than the ");
            sb.append(32);
            sb.append("KB size limit. Are we trying to DDOS our own backend? Event(");
            sb.append(biEventInfo.getName());
            sb.append(", ");
            sb.append(biEventInfo.getFlags());
            sb.append(").");
            throw new RuntimeException(sb.toString());
        }
    }

    public static final VelviTraBiImpl getInstance() {
        return Companion.getInstance();
    }

    /**
     * Default-argument bridge: bit 4 of mask marks params as omitted, so with mask 4 setState
     * receives a null map whatever was passed.
     */
    public static void setState$default(VelviTraBiImpl impl, BiStateInfo biStateInfo, boolean enabled, Map map, int mask, Object marker) {
        if ((mask & 4) != 0) {
            map = null;
        }
        impl.setState(biStateInfo, enabled, map);
    }

    /**
     * Does nothing when opted out. Before init the opt-out check is skipped and execute throws
     * IllegalStateException.
     */
    public final void logEvent(BiEventInfo biEventInfo, Map<String, ?> paramsNullable, Map<String, ?> extraParamsNullable) {
        BiSharedPrefs biSharedPrefs = this.biPreferences;
        if (biSharedPrefs == null || !biSharedPrefs.isOptOut()) {
            // Taken on the caller's thread, so the stored time is when logEvent was called, not
            // when the queued task runs.
            long currentTimeMillis = this.clock.currentTimeMillis();
            // Copies let the caller change its maps after the call without affecting the queued
            // task, which also adds session data to them.
            HashMap paramsCopy = paramsNullable != null ? new HashMap(paramsNullable) : new HashMap();
            HashMap extraParamsCopy = extraParamsNullable != null ? new HashMap(extraParamsNullable) : new HashMap();
            execute(new Runnable() {
                @Override
                public final void run() {
                    BiSession session;
                    // Flag 1 ties the event to the session from the session manager; otherwise it
                    // carries the INVALID_SESSION placeholder's id.
                    if (BiEventUtils.hasFlag(biEventInfo, 1)) {
                        session = sessionManager.openSession();
                    } else {
                        session = SessionManager.INVALID_SESSION;
                    }
                    session.enrich(paramsCopy, extraParamsCopy, biEventInfo);
                    JSONObject paramsJson = BiEventUtils.toJson(paramsCopy);
                    // Each object is checked on its own, so the limit applies per map, not to
                    // their sum; an oversize map throws on the BI thread and nothing is stored.
                    crashIfDataIsTooBig(biEventInfo, paramsJson);
                    JSONObject extraParamsJson = BiEventUtils.toJson(extraParamsCopy);
                    crashIfDataIsTooBig(biEventInfo, extraParamsJson);
                    // The session receives the params before app_version is added.
                    session.addEvent(biEventInfo, paramsJson);
                    JSONObject params = addAppVersionParam(paramsJson);
                    EventData eventData = new EventData(biEventInfo.getEndPoint(), session.getId(), currentTimeMillis,
                            biEventInfo.getCode(), params, extraParamsJson);
                    // Flag 4 merges the event into a matching stored row; without it a new row is
                    // inserted, subject to the endpoint's count limit.
                    synchronized (getEventLock()) {
                        if (BiEventUtils.hasFlag(biEventInfo, 4)) {
                            logEventNonAggregated(eventData);
                        } else {
                            logEventAggregated(eventData);
                        }
                    }
                    if (isVerbose()) {
                        // Added after the row has been written, so the count does not reach the
                        // stored values.
                        if (eventData.isAggregated() && params != null) {
                            try {
                                params.put("count", eventData.getCount());
                            } catch (JSONException e) {
                                // the count only decorates the verbose log line
                            }
                        }
                        Log.d(Analytics.getTag(), "logEvent " + biEventInfo.getName() + " session=" + session.getId()
                                + "; params=" + params + "; extraParams=" + extraParamsJson);
                    }
                    // Flag 2 sends a report for this event's endpoint right after storing, still
                    // on the BI thread.
                    if (BiEventUtils.hasFlag(biEventInfo, 2)) {
                        sendReportNow(new EndPointInfo[]{biEventInfo.getEndPoint()});
                    }
                }
            });
        }
    }

    /**
     * A limit of -1 means unlimited. Otherwise, with limit 3 and a stored count of 2 the event is
     * inserted and count 3 recorded; at count 3 further events are dropped without notice. Errors
     * are logged, not rethrown.
     */
    private final void logEventAggregated(EventData eventData) {
        try {
            Context context = this.appContext;
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                int eventLimit = eventData.getEndPoint().getEventCountLimit(context);
                if (eventLimit != -1) {
                    int eventCount = getEventCount(contentResolver, eventData);
                    if (eventCount < eventLimit) {
                        contentResolver.insert(VelviTraBiContract.EventTable.getUri(context), eventData.getValues());
                        setEventCount(contentResolver, eventData, eventCount + 1);
                    }
                } else {
                    contentResolver.insert(VelviTraBiContract.EventTable.getUri(context), eventData.getValues());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Looks for a stored row with the same endpoint, event code and params; when found, this event
     * with count 1 is merged into it and the row updated by the _id in column 0, otherwise
     * inserted. Failures are logged and the cursor closed in finally.
     */
    private final void logEventNonAggregated(EventData eventData) {
        Context context = this.appContext;
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            eventData.setCount(1);
            Cursor cursor = queryAggregatedEvent(contentResolver, eventData);
            try {
                if (cursor != null && cursor.moveToNext()) {
                    eventData.merge(new EventData(cursor));
                    contentResolver.update(VelviTraBiContract.EventTable.getUri(context), eventData.getValues(), "_id=?", new String[]{String.valueOf(cursor.getInt(0))});
                } else {
                    contentResolver.insert(VelviTraBiContract.EventTable.getUri(context), eventData.getValues());
                }
            } catch (Exception e) {
                Log.e(TAG, "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private final Cursor queryAggregatedEvent(ContentResolver contentResolver, EventData eventData) {
        String params;
        // Null params are compared as an empty string, matching ifnull(params, '') in the query,
        // so an event without params finds a stored row whose params column is NULL.
        if (eventData.getParams() != null) {
            params = eventData.getParams().toString();
        } else {
            params = "";
        }
        return contentResolver.query(VelviTraBiContract.EventTable.getUri(this.appContext), VelviTraBiContract.EventTable.COLUMN_NAMES, "endpoint=? AND event_code=? AND ifnull(params, '')=?", new String[]{String.valueOf(eventData.getEndPoint().getId()), String.valueOf(eventData.getEventCode()), params}, null);
    }

    /**
     * Inserts a row holding the new count for this endpoint and event code; getEventCount reads
     * the first matching row back.
     */
    private final void setEventCount(ContentResolver contentResolver, EventData eventData, int count) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("endpoint", Integer.valueOf(eventData.getEndPoint().getId()));
        contentValues.put("event_code", Integer.valueOf(eventData.getEventCode()));
        contentValues.put("count", Integer.valueOf(count));
        contentResolver.insert(VelviTraBiContract.EventCountTable.getUri(this.appContext), contentValues);
    }

    /**
     * Returns 0 before init, when the query returns null, or when no row matches; otherwise the
     * count column at index 2 of the first row. The cursor is closed on every path, including when
     * reading throws.
     */
    private final int getEventCount(ContentResolver contentResolver, EventData eventData) {
        Context context = this.appContext;
        if (context == null) {
            return 0;
        }
        Cursor query = contentResolver.query(VelviTraBiContract.EventCountTable.getUri(context), VelviTraBiContract.EventCountTable.COLUMN_NAMES, "endpoint=? AND event_code=?", new String[]{String.valueOf(eventData.getEndPoint().getId()), String.valueOf(eventData.getEventCode())}, null);
        if (query != null) {
            try {
                if (query.moveToNext()) {
                    int count = query.getInt(2);
                    CloseableKt.closeFinally(query, null);
                    return count;
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        }
        return 0;
    }

    /**
     * Blocks the caller until every task posted before this call has run, because the handler runs
     * its queue in order and the release is queued last. Throws IllegalStateException before init.
     */
    public final void waitForPendingTasks() throws InterruptedException {
        Semaphore semaphore = new Semaphore(0);
        execute(new Runnable() {
            @Override
            public final void run() {
                semaphore.release();
            }
        });
        semaphore.acquire();
    }

    public final boolean isVerbose() {
        return this.isVerbose;
    }

    public final void setVerbose(boolean verbose) {
        this.isVerbose = verbose;
    }

    /**
     * Persists the choice, then either cancels the report job and posts deletion of all stored
     * events, counts and states, or schedules the job.
     */
    public final void setOptOut(boolean optOut) {
        BiSharedPrefs biSharedPrefs = this.biPreferences;
        biSharedPrefs.setOptOut(optOut);
        if (optOut) {
            BiReportJob.companion.cancelJob();
            wipeAllData();
        } else {
            BiReportJob.companion.scheduleJob();
        }
    }

    public final boolean isOptOut() {
        BiSharedPrefs biSharedPrefs = this.biPreferences;
        return biSharedPrefs.isOptOut();
    }

    /**
     * Schedules the report job unless the user has opted out.
     */
    public final void initReports() {
        BiSharedPrefs biSharedPrefs = this.biPreferences;
        if (!biSharedPrefs.isOptOut()) {
            BiReportJob.companion.scheduleJob();
        }
    }

    /**
     * Stores each given endpoint first, then starts a spread report on the calling thread; with no
     * context the endpoints are still passed to storeEndPoint but no report runs.
     */
    public final void sendReportNow(EndPointInfo... endPointInfoArr) {
        for (EndPointInfo endPoint : endPointInfoArr) {
            EndPointUtils.storeEndPoint(this.appContext, endPoint);
        }
        Context context = this.appContext;
        if (context != null) {
            new BiReportJob().sendSpreadReport(context);
        }
    }

    @SuppressLint("Recycle")
    public final void setState(BiStateInfo biStateInfo, boolean enabled, Map<String, ?> params) {
        BiSharedPrefs biSharedPrefs = this.biPreferences;
        if (biSharedPrefs == null || !biSharedPrefs.isOptOut()) {
            execute(new Runnable() {
                @Override
                public final void run() {
                    JSONObject paramsJson = BiEventUtils.toJson(params);
                    // enabled is stored as 1 or 0.
                    StateData stateData = new StateData(biStateInfo.getEndPoint(), biStateInfo.getFeatureId(), enabled ? 1 : 0, paramsJson);
                    if (isVerbose()) {
                        Log.d(Analytics.getTag(), "setState " + biStateInfo.getName() + " enabled=" + enabled + "; params=" + paramsJson);
                    }
                    Context context = appContext;
                    if (context != null) {
                        Uri uri = VelviTraBiContract.StateTable.getUri(context);
                        ContentResolver contentResolver = context.getContentResolver();
                        String[] selectionArgs = {String.valueOf(biStateInfo.getFeatureId()), String.valueOf(biStateInfo.getEndPoint().getId())};
                        Cursor cursor = null;
                        try {
                            // A row is matched by feature id and endpoint; a missing row is
                            // inserted and a null cursor writes nothing. Errors are logged and the
                            // cursor closed in finally.
                            synchronized (getStateLock()) {
                                cursor = contentResolver.query(uri, VelviTraBiContract.StateTable.COLUMN_NAMES,
                                        "feature_id=? AND endpoint=?", selectionArgs, null);
                                if (cursor != null) {
                                    if (cursor.moveToNext()) {
                                        // only write the state when it differs from the stored one
                                        if (new StateData(cursor).differsFrom(stateData)) {
                                            contentResolver.update(uri, stateData.getValues(),
                                                    "feature_id=? AND endpoint=?", selectionArgs);
                                        }
                                    } else {
                                        contentResolver.insert(uri, stateData.getValues());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "", e);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear scan returning the first endpoint with the id, or null when none matches or endpoints
     * are unset.
     */
    public final EndPointInfo getEndPointFromId(int id) {
        EndPointInfo[] endPointInfoArr = this.endPoints;
        if (endPointInfoArr != null) {
            for (EndPointInfo endPoint : endPointInfoArr) {
                if (endPoint.getId() == id) {
                    return endPoint;
                }
            }
        }
        return null;
    }

    /**
     * Must run before any posting call; starts the "BI" handler thread whose looper serves every
     * queued task.
     */
    public final void init(Application application, EndPointInfo[] endPoints, UserProfile userProfile, VelviTraBiConfig config) {
        this.appContext = application.getApplicationContext();
        this.biPreferences = new BiSharedPrefs(application.getApplicationContext());
        this.endPoints = endPoints;
        this.userProfile = userProfile;
        this.config = config;
        this.sessionManager.init(application, this.config);
        this.biThread = new HandlerThread("BI");
        HandlerThread handlerThread = this.biThread;
        if (handlerThread != null) {
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Throws IllegalStateException while appContext is null; otherwise posts to the BI thread and
     * returns without waiting.
     */
    private final void execute(Runnable runnable) {
        if (this.appContext != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(runnable);
            }
            return;
        }
        throw new IllegalStateException("Not initialized");
    }

    private VelviTraBiImpl() {
    }

    static {
        String simpleName = VelviTraBiImpl.class.getSimpleName();
        TAG = simpleName;
        // Only records the factory; the instance is fetched on the first getInstance call.
        instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
    }
}
