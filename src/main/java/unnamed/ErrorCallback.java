/*
 * Receives failures either as an Exception object or as plain text.
 */
package unnamed;

public interface ErrorCallback {
    void onException(Exception exception);
    void onMessage(String message);
}
