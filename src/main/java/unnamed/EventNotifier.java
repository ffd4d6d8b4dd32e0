/*
 * Decides whether an app's events are watched, using the fixed browser list or the messenger
 * allowlist, and hands out one shared EventHandler for the watched apps.
 */
package unnamed;

import android.content.Context;

/**
 * Picks the handler for the events of the watched browsers and messengers.
 */
public class EventNotifier {
    private final MessengerPackages messengerPackages;
    private final EventHandler handler = new EventHandler();

    public EventNotifier(Context context, MessengerPackages messengerPackages) {
        this.messengerPackages = messengerPackages;
    }

    public boolean isAllowed(CharSequence packageName) {
        // A null package name is never allowed; names must match exactly as strings.
        return packageName != null && (DefaultPackages.getPackages().contains(packageName.toString())
                || messengerPackages.isPackageAllowed(packageName.toString()));
    }

    public EventHandler getHandler(String packageName) throws HandlerException {
        if (!isAllowed(packageName)) {
            // An unwatched package gets an exception rather than a null handler.
            throw new HandlerException(packageName);
        }
        return handler;
    }

    public static class HandlerException extends Exception {
        public HandlerException(String packageName) {
            super("No handler for " + packageName);
        }
    }
}
