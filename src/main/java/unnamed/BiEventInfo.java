/*
 * Contract for a reportable event: a name, a numeric code, flag bits and the endpoint it goes to.
 * Flags combine with OR, for example 1 | 4 = 5.
 */
package unnamed;

/**
 * A BI event. Flag 1 opens or continues a session, flag 2 sends the endpoint's report at once and
 * flag 4 counts repeats of the same event in one row.
 */
public interface BiEventInfo {
    String getName();

    int getCode();

    int getFlags();

    EndPointInfo getEndPoint();
}
