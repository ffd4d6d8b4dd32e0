/*
 * Base for a named step that validates something, with an optional JSON parameter object and two
 * no-op hooks that subclasses may override. validate receives a Bundle of earlier returns and may
 * be interrupted.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public abstract class SegmentTask {

    private JSONObject mParams;

    public abstract String getTag();

    protected abstract boolean validate(Context context, Bundle previousReturns) throws InterruptedException;

    protected void onSegmentProcessingFinished(Context context, boolean validated) {
    }

    protected void onSegmentListResult(Context context, boolean validated) {
    }

    protected JSONObject getParams() {
        return mParams;
    }

    protected void setParams(JSONObject params) {
        mParams = params;
    }

    /**
     * Params stay null until setParams is given a non-null object; check this before reading
     * getParams.
     */
    protected boolean hasParams() {
        return mParams != null;
    }
}
