/*
 * loadSegments turns a JSON array into tasks, and validateSegmentsSync runs them in order against
 * a copy of the data. onSegmentProcessingFinished then tells each task whether the notification
 * was dispatched.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The audience rules (segments) of a notification: all of them must hold. The app knows no segment
 * kinds, so a notification that names any segment is never sent.
 */
public abstract class SegmentHandler {
    private final Context context;

    public SegmentHandler(Context context) {
        this.context = context;
    }

    public List<SegmentTask> loadSegments(JSONArray segments) throws JSONException {
        if (segments.length() > 0) {
            // The message reports the first segment's tag; an element that is not an object throws
            // from getJSONObject instead. An empty array gives an empty list.
            throw new JSONException("Unknown segment " + segments.getJSONObject(0).optString("tag"));
        }
        return new ArrayList<>();
    }

    public boolean validateSegmentsSync(List<SegmentTask> segments, Bundle data) {
        // Every task gets this one copy, so anything a task puts there is seen by later tasks
        // while the caller's bundle stays unchanged. Null data starts from an empty bundle.
        Bundle returns = data != null ? new Bundle(data) : new Bundle();
        for (SegmentTask segment : segments) {
            try {
                boolean valid = segment.validate(context, returns);
                segment.onSegmentListResult(context, valid);
                // Stops at the first false, so later segments are neither validated nor told a
                // result; an empty list returns true.
                if (!valid) {
                    return false;
                }
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    public void onSegmentProcessingFinished(List<SegmentTask> segments, boolean dispatched) {
        for (SegmentTask segment : segments) {
            segment.onSegmentProcessingFinished(context, dispatched);
        }
    }
}
