/*
 * Defines each app event with a numeric code and BiEventInfo flags, and sends all of them to the
 * ACTION endpoint. Codes come in blocks of ten per screen. Every event carries flag 1, and the
 * screen-open events add flag 4.
 */
package unnamed;

/**
 * The app's BI events, reported to the ACTION endpoint. Opening the app starts a session; screen
 * openings are counted in one row each.
 */
public enum AnalyticsEvent implements BiEventInfo {
    GENERAL_ACTIONS__APP_OPEN(1, 1),
    GENERAL_ACTIONS__CALLBACK_CONNECT_VPN(2, 1),
    GENERAL_ACTIONS__CALLBACK_DISCONNECT_VPN(3, 1),
    /**
     * 1 | 4 is 5: the event starts or continues a session and counts repeat opens in one row.
     */
    AGREEMENT_SCREEN__ON_OPEN(10, 1 | 4),
    AGREEMENT_SCREEN__CLICK_ON_X_TO_DISMISS(11, 1),
    AGREEMENT_SCREEN__CLICK_ON_START_WITH_TRIAL(12, 1),
    SECOND_UPSELL_AGREEMENT_SCREEN__ON_OPEN(20, 1 | 4),
    SECOND_UPSELL_AGREEMENT_SCREEN__CLICK_ON_START_WITH_TRIAL(21, 1),
    SECOND_UPSELL_AGREEMENT_SCREEN__START_WITH_ADS(22, 1),
    HOME__ON_OPEN(30, 1 | 4),
    UPGRADE__ON_OPEN(40, 1 | 4),
    UPGRADE__CLICK_ON_START_FREE_TRIAL(41, 1);

    private final int code;
    private final int flags;

    AnalyticsEvent(int code, int flags) {
        this.code = code;
        this.flags = flags;
    }

    @Override
    public String getName() {
        // The reported name is the constant's name, so renaming a constant changes the event name
        // that gets reported.
        return name();
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getFlags() {
        return flags;
    }

    @Override
    public EndPointInfo getEndPoint() {
        return ReportEndpoint.ACTION;
    }
}
