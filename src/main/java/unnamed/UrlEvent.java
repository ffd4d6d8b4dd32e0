/*
 * Pairs a URL-check result with the app it came from; handled is fixed at construction as whether
 * the result has any URLs.
 */
package unnamed;

/**
 * Links seen in an app's window; handled when there is at least one.
 */
public class UrlEvent {
    public final boolean handled;
    public final EventResult result;
    public final String packageName;

    public UrlEvent(EventResult result, String packageName) {
        this.result = result;
        this.packageName = packageName;
        this.handled = !result.getUrls().isEmpty();
    }
}
