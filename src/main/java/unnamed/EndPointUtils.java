/*
 * A report is requested ahead of time by adding the endpoint id to a pending set in private
 * preferences. send then walks every configured endpoint and decides for each whether to post.
 * Each post carries the profile header plus the profile body, the state rows or the event rows.
 * After a successful post, event rows are deleted and state rows are marked clean. The pending set
 * and the send times are changed only under the class lock.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.velvitra.psafebi.provider.VelviTraBiContract;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Sends the BI reports that are due: an endpoint is due when a report was asked for now, or when
 * its report time has passed since the last send. Each report is posted as JSON to the endpoint's
 * URL, and what was sent is cleared only once the server took it.
 */
public class EndPointUtils {
    /**
     * Holds the pending id set and, for each endpoint id, the keys last_<id> and last_full_<id>,
     * which store the millisecond times of the last send and the last full send.
     */
    private static final String PREFS = "velvitra_bi_reports";
    private static final String KEY_PENDING = "pending";

    private final Context context;
    private final SharedPreferences prefs;

    public EndPointUtils(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = prefs(this.context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Asks for this endpoint's report at the next send. */
    public static void storeEndPoint(Context context, EndPointInfo endPoint) {
        // With a null context the request is silently dropped.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        synchronized (EndPointUtils.class) {
            // The set returned by getStringSet must not be modified, so a copy is edited. The
            // class lock keeps this read-modify-write from losing a concurrent markSent or
            // storeEndPoint.
            Set<String> pending = new HashSet<>(prefs.getStringSet(KEY_PENDING, new HashSet<>()));
            pending.add(String.valueOf(endPoint.getId()));
            prefs.edit().putStringSet(KEY_PENDING, pending).commit();
        }
    }

    /**
     * Sends the reports that are due. An endpoint that can't be reached keeps its rows for the
     * next run.
     */
    public void send() throws JSONException, InterruptedException {
        VelviTraBiImpl bi = VelviTraBiImpl.getInstance();
        EndPointInfo[] endPoints = bi.getEndPoints();
        // Nothing is sent when no endpoints are configured or when the user has opted out.
        if (endPoints == null || bi.isOptOut()) {
            return;
        }
        for (EndPointInfo endPoint : endPoints) {
            try {
                // Only HttpException is caught here, so one unreachable endpoint does not stop the
                // others; a JSONException or InterruptedException ends the whole run.
                sendIfDue(bi, endPoint);
            } catch (HttpException e) {
                Log.w("EndPointUtils", "Report to " + endPoint.getName() + " not sent", e);
            }
        }
    }

    private void sendIfDue(VelviTraBiImpl bi, EndPointInfo endPoint) throws HttpException, JSONException, InterruptedException {
        String id = String.valueOf(endPoint.getId());
        long now = System.currentTimeMillis();
        // A missing last_full time reads as 0, which makes the first run a full report.
        boolean full = now - prefs.getLong("last_full_" + id, 0) >= endPoint.getFullReportSendTime(context);
        boolean pending = prefs.getStringSet(KEY_PENDING, new HashSet<>()).contains(id);
        // Example: with a 3,600,000 ms report time and the last send 1,800,000 ms ago, an endpoint
        // that is neither full nor pending returns here; once 3,600,000 ms have passed, it is due.
        if (!full && !pending && now - prefs.getLong("last_" + id, 0) < endPoint.getReportSendTime(context)) {
            return;
        }
        JSONObject report = new JSONObject();
        report.put("endpoint", endPoint.getName());
        // The profile's values are loaded by the first report of a process and refreshed by each
        // profile report.
        if (endPoint.getType() == EndPointInfo.Type.PROFILE
                || profileValues(bi.getUserProfile(), bi.getUserProfile().getProfileHeaderKeys()).length() == 0) {
            // Blocks the calling thread until the profile refresh finishes, so the header below
            // sees the refreshed values.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> bi.getUserProfile().refresh(continuation));
        }
        report.put("header", profileValues(bi.getUserProfile(), bi.getUserProfile().getProfileHeaderKeys()));
        List<Long> sentRows = new ArrayList<>();
        switch (endPoint.getType()) {
            case PROFILE:
                report.put("profile", profileValues(bi.getUserProfile(), bi.getUserProfile().getProfileBodyKeys()));
                break;
            case STATE:
                BiStateUpdater updater = bi.getBiStateUpdater();
                if (updater != null) {
                    // Runs before the query, so any states the updater changes are part of this
                    // report.
                    updater.updateStates();
                }
                // A full report sends every state row of the endpoint; otherwise only the rows
                // still flagged dirty are sent.
                report.put("states", readRows(VelviTraBiContract.StateTable.getUri(context), VelviTraBiContract.StateTable.COLUMN_NAMES,
                        full ? "endpoint=?" : "endpoint=? AND dirty=1", id, sentRows));
                break;
            case EVENT:
                synchronized (bi.getEventLock()) {
                    report.put("events", readRows(VelviTraBiContract.EventTable.getUri(context), VelviTraBiContract.EventTable.COLUMN_NAMES,
                            "endpoint=?", id, sentRows));
                }
                break;
        }
        // A state or event report with no rows is not posted but still counts as sent; a profile
        // report is always posted.
        if (endPoint.getType() != EndPointInfo.Type.PROFILE && sentRows.isEmpty()) {
            markSent(id, now, full);
            return;
        }
        // A failed post throws HttpException before the rows are cleared and the send is marked,
        // so the rows and the pending flag stay for the next run.
        new RetryingHttpClient().post(endPoint.getUrl(context), report.toString().getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json"));
        clearSent(bi, endPoint, sentRows);
        markSent(id, now, full);
    }

    private JSONObject profileValues(UserProfile profile, List<String> keys) throws JSONException {
        JSONObject values = new JSONObject();
        for (String key : keys) {
            // A null value leaves the key out, since JSONObject.put with null removes it.
            values.put(key, profile.getValue(key));
        }
        return values;
    }

    private JSONArray readRows(android.net.Uri uri, String[] columns, String selection, String endPointId, List<Long> ids) throws JSONException {
        JSONArray rows = new JSONArray();
        try (Cursor cursor = context.getContentResolver().query(uri, columns, selection, new String[]{endPointId}, "_id")) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                // Column 0 must be _id: its value is collected as the row id and left out of the
                // JSON, which holds columns 1 onward as strings or JSON null.
                for (int i = 1; i < columns.length; i++) {
                    row.put(columns[i], cursor.isNull(i) ? JSONObject.NULL : cursor.getString(i));
                }
                rows.put(row);
                ids.add(cursor.getLong(0));
            }
        }
        return rows;
    }

    private void clearSent(VelviTraBiImpl bi, EndPointInfo endPoint, List<Long> rows) {
        ContentResolver resolver = context.getContentResolver();
        if (endPoint.getType() == EndPointInfo.Type.EVENT) {
            synchronized (bi.getEventLock()) {
                // Deleting by the collected ids leaves events inserted after the query for the
                // next report.
                for (Long row : rows) {
                    resolver.delete(VelviTraBiContract.EventTable.getUri(context), "_id=?", new String[]{String.valueOf(row)});
                }
                resolver.delete(VelviTraBiContract.EventCountTable.getUri(context), "endpoint=?", new String[]{String.valueOf(endPoint.getId())});
            }
        } else if (endPoint.getType() == EndPointInfo.Type.STATE) {
            ContentValues clean = new ContentValues();
            clean.put("dirty", 0);
            synchronized (bi.getStateLock()) {
                // States are only flagged clean, not deleted, so a full report can send them
                // again.
                for (Long row : rows) {
                    resolver.update(VelviTraBiContract.StateTable.getUri(context), clean, "_id=?", new String[]{String.valueOf(row)});
                }
            }
        }
    }

    private void markSent(String id, long now, boolean full) {
        synchronized (EndPointUtils.class) {
            Set<String> pending = new HashSet<>(prefs.getStringSet(KEY_PENDING, new HashSet<>()));
            pending.remove(id);
            SharedPreferences.Editor editor = prefs.edit().putStringSet(KEY_PENDING, pending).putLong("last_" + id, now);
            // The full time moves only with a full report, so the full interval always runs from
            // the last full send.
            if (full) {
                editor.putLong("last_full_" + id, now);
            }
            editor.commit();
        }
    }
}
