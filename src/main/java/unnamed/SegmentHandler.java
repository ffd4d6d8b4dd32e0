package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The audience rules (segments) of a notification: each names a registered SegmentTask by its tag,
 * and all of them must hold.
 */
public abstract class SegmentHandler {
    private final Context context;
    private final Map<String, Class<? extends SegmentTask>> tasks = new HashMap<>();

    public SegmentHandler(Context context) {
        this.context = context;
        registerSegments();
    }

    protected abstract void registerSegments();

    protected void addSegment(String tag, Class<? extends SegmentTask> task) {
        tasks.put(tag, task);
    }

    /** An unknown segment makes the list fail. */
    public List<SegmentTask> loadSegments(JSONArray segments) throws JSONException {
        List<SegmentTask> loaded = new ArrayList<>();
        for (int i = 0; i < segments.length(); i++) {
            JSONObject segment = segments.getJSONObject(i);
            Class<? extends SegmentTask> task = tasks.get(segment.getString("tag"));
            if (task == null) {
                throw new JSONException("Unknown segment " + segment.getString("tag"));
            }
            try {
                SegmentTask instance = task.newInstance();
                instance.setParams(segment.optJSONObject("params"));
                loaded.add(instance);
            } catch (ReflectiveOperationException e) {
                throw new JSONException("Segment " + segment.getString("tag") + " cannot start");
            }
        }
        return loaded;
    }

    public boolean validateSegmentsSync(List<SegmentTask> segments, Bundle data) {
        Bundle returns = data != null ? new Bundle(data) : new Bundle();
        for (SegmentTask segment : segments) {
            try {
                boolean valid = segment.validate(context, returns);
                segment.onSegmentListResult(context, valid);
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
