/*
 * Filters accessibility events through AccessibilityEventFilter. For each event the filter reports
 * as handled, it sends a broadcast to this app's own package with the found URLs, an empty phone
 * number and the source package. Errors from the filter are logged and the event is dropped.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

/**
 * Turns the links a watched app shows into a URL-load broadcast for the check.
 */
public class ProtectionHandler {
    private static final String TAG = ProtectionHandler.class.getSimpleName();

    private final AccessibilityService service;
    private final AccessibilityEventFilter filter;

    public ProtectionHandler(AccessibilityService service) {
        this.service = service;
        this.filter = new AccessibilityEventFilter(service);
    }

    public void handleEvent(AccessibilityEvent event) {
        // Checked first, so rejected events never reach process.
        if (!filter.shouldHandle(event)) {
            return;
        }
        try {
            UrlEvent urlEvent = filter.process(event);
            if (urlEvent.handled) {
                Intent intent = new Intent("com.velvitra.common.APEvents.ACTION_LOAD_URL");
                // setPackage makes the broadcast explicit, so it reaches only receivers in this
                // app's package.
                intent.setPackage(service.getPackageName());
                // The URL collection is copied into a String[] extra; an empty collection gives an
                // empty array.
                intent.putExtra("com.velvitra.common.APEvents.LOADED_URL_EXTRA", urlEvent.result.getUrls().toArray(new String[0]));
                // No phone number is known to a VPN app; the check takes an empty one.
                intent.putExtra("com.velvitra.common.APEvents.LOADED_PHONE_NUMBER_EXTRA", "");
                intent.putExtra("com.velvitra.common.APEvents.PACKAGE_NAME", urlEvent.packageName);
                service.sendBroadcast(intent);
            }
        } catch (EventNotifier.HandlerException | NullPointerException e) {
            Log.e(TAG, "", e);
        }
    }
}
