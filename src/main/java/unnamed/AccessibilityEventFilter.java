/*
 * Decides which accessibility events reach a per-package handler, then runs that handler. A caller
 * first asks shouldHandle, which passes only when the throttle window is open, the notifier allows
 * the event's package, the event is a window change and the settings switch is on. process then
 * looks up the handler by package name and wraps its result with that name. lastEventTime links
 * the two steps: process stamps it only for unhandled results, and that blocks shouldHandle for
 * the next 500 ms.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.velvitra.utils.SystemClock;

class AccessibilityEventFilter {

	private AlertSettings filter;
	private EventNotifier notifier;
	private long lastEventTime;
	private SystemClock clock;

	/**
	 * Builds the real collaborators from the service; the three-argument constructor lets callers
	 * supply them instead.
	 */
	AccessibilityEventFilter(AccessibilityService service) {
		this(new AlertSettings(service), new EventNotifier(service, new MessengerPackages(new PackageSource(service))), new SystemClock());
	}

	AccessibilityEventFilter(AlertSettings filter, EventNotifier notifier, SystemClock clock) {
		this.filter = filter;
		this.notifier = notifier;
		setClock(clock);
	}

	private void setClock(SystemClock clock) {
		this.clock = clock;
		// Zero stands for "no event recorded yet", so the first check always passes.
		lastEventTime = 0;
	}

	private boolean canDispatch() {
		// Example: last stamp 1000 and now 1300 gives 300, which blocks; now 1500 gives 500, which
		// passes.
		long now = clock.currentTimeMillis();
		long elapsedTime = now - lastEventTime;
		//allowed when there was no earlier event, when at least 500 ms have passed, or when the system clock was altered.
		return lastEventTime == 0 || elapsedTime >= 500 || elapsedTime < 0;
	}

	private boolean isAllowedPackage(AccessibilityEvent event) {
		return notifier.isAllowed(event.getPackageName());
	}

	private boolean isWindowEvent(AccessibilityEvent event) {
		return event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED ||
				event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
	}

	/**
	 * Throws NullPointerException when the event carries no package name; the handler lookup may
	 * throw HandlerException.
	 */
	private UrlEvent createResult(AccessibilityEvent event) throws EventNotifier.HandlerException, NullPointerException {
		String packageName  = event.getPackageName().toString();
		EventHandler handler = notifier.getHandler(packageName);
		EventResult result = handler.handle(event);
		return new UrlEvent(result, packageName);
	}

	boolean shouldHandle(AccessibilityEvent event) {
		return	canDispatch() &&
				isAllowedPackage(event) &&
				isWindowEvent(event) &&
				filter.isEnabled();
	}

	UrlEvent process(AccessibilityEvent event) throws EventNotifier.HandlerException, NullPointerException {
		UrlEvent result = createResult(event);
		// Only unhandled results restart the throttle window; handled ones leave lastEventTime
		// unchanged.
		if (!result.handled) {
			lastEventTime = clock.currentTimeMillis();
		}
		return result;
	}
}
