/*
 * Report endpoints, each with a numeric id and an event category. The URL, send times and event
 * limit are read on every call from the entry under "endpoints" in the psafebi.cfg app config that
 * matches the constant's name.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public enum ReportEndpoint implements EndPointInfo {

    PROFILE(1, EndPointInfo.Type.PROFILE),
    STATE(2, EndPointInfo.Type.STATE),
    ACTION(3, EndPointInfo.Type.EVENT),
    ADS(4, EndPointInfo.Type.EVENT);

    private int code;
    private EndPointInfo.Type category;

    ReportEndpoint(int code, EndPointInfo.Type category) {
        this.code = code;
        this.category = category;
    }

    /**
     * The lookup key is name(), so renaming a constant changes which config entry it reads.
     */
    private JSONObject getEndpointConfig(Context context) {
        return AppConfigManager.getConfig(context, "psafebi.cfg").getJsonObject("endpoints", getName());
    }

    @Override
    public long getFullReportSendTime(Context context) {
        // A missing or non-numeric value throws JSONException, which is rethrown unchecked, as in
        // the two getters below.
        try {
            return getEndpointConfig(context).getLong("fullReportSendTime");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public long getReportSendTime(Context context) {
        try {
            return getEndpointConfig(context).getLong("reportSendTime");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getUrl(Context context) {
        try {
            return getEndpointConfig(context).getString("url");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getEventCountLimit(Context context) {
        // Optional key: returns -1 when it is absent instead of throwing.
        return getEndpointConfig(context).optInt("eventCountLimit", -1);
    }

    @Override
    public int getId() {
        return code;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public EndPointInfo.Type getType() {
        return category;
    }
}
