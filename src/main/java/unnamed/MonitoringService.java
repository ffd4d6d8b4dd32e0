/*
 * Accessibility service that listens for window change events in a chosen set of packages. When
 * the "antiphishing" cross-app feature is on, it passes each event to a ProtectionHandler. On
 * connection it rewrites its service info, using as the package list the union of default
 * packages, packages from MessengerPackages and any extras a subclass adds. onCreate must run
 * before events arrive, because it creates the handler. When debug is enabled, event logging is
 * rate-limited to about one line per five seconds.
 */
package unnamed;

import com.velvitra.utils.LogUtils;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.velvitra.crossappfeature.core.CrossAppFeatures;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonitoringService extends AccessibilityService
{
	private static final String TAG = MonitoringService.class.getSimpleName();

	private ProtectionHandler protectionHandler;
	/**
	 * Shared with logEvent; the starting value of 0 lets the first event be logged.
	 */
	public long lastLogTime = 0;

	private String[] getMonitoredPackages()
	{
		List<String> defaultPackages = DefaultPackages.getPackages();
		Set<String> installedPackages = getInstalledPackages();
		Set<String> extraPackages = getExtraPackages();
		// The set drops packages that appear in more than one source; the order of the resulting
		// array is unspecified.
		Set<String> packages = new HashSet<>();

		packages.addAll(defaultPackages);
		packages.addAll(installedPackages);
		packages.addAll(extraPackages);

		return packages.toArray(new String[0]);
	}

	protected AccessibilityServiceInfo createServiceInfo()
	{
		// Changes the service's current info object in place; onServiceConnected then sets it
		// back.
		AccessibilityServiceInfo info = getServiceInfo();
		info.packageNames = getMonitoredPackages();
		info.eventTypes = getEventTypes();
		// Asks the system to include view resource IDs in node info and to give access to all
		// interactive windows.
		info.flags = AccessibilityServiceInfo.DEFAULT |
			AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS |
			AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
		info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

		return info;
	}

	/**
	 * Empty by default; subclasses override this to monitor more packages.
	 */
	protected Set<String> getExtraPackages()
	{
		return new HashSet<>();
	}

	protected Set<String> getInstalledPackages()
	{
		PackageSource packageSource = new PackageSource(this);
		MessengerPackages messengerPackages = new MessengerPackages(packageSource);

		return messengerPackages.getPackages();
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		logEvent(event);

		// With the feature off, events are still logged but not handled.
		if (CrossAppFeatures.isFeatureEnabled("antiphishing")) {
			protectionHandler.handleEvent(event);
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		protectionHandler = new ProtectionHandler(this);
		LogUtils.log(TAG, "::onCreate");
	}

	@Override
	public void onInterrupt()
	{
		LogUtils.log(TAG, "::onInterrupt - INTERRUPTED.");
	}

	@Override
	protected void onServiceConnected()
	{
		super.onServiceConnected();

		AccessibilityServiceInfo info = createServiceInfo();
		setServiceInfo(info);

		LogUtils.log(TAG, "::onServiceConnected");
	}

	private void logEvent(AccessibilityEvent event)
	{
		if (DebugConfig.isEnabled()) {
			long now = System.currentTimeMillis();
			long diff = now - lastLogTime;

			// A negative difference covers the clock moving backwards, so logging resumes instead
			// of stalling. Example: last 10000, now 14000 gives 4000 and is skipped; now 15001
			// logs.
			if (diff > 5000 || diff < 0) {
				Log.d(TAG, "::onAccessibilityEvent - " + event.toString());
				lastLogTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * The same two event types the filter accepts; a subclass may widen the subscription.
	 */
	protected int getEventTypes() {
		return AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
	}

}
