/*
 * Before each test's application is built, the process-wide state that Robolectric keeps between
 * tests is wiped. It first clears the StandInServer, then goes through each class and field pair
 * in HOLDERS. Each field is found by reflection, including fields declared on a superclass. A map
 * or collection is emptied in place, so every existing reference to it sees it empty, and any
 * other value is set to null. Any reflective failure stops test setup with an
 * IllegalStateException naming the holder, so a renamed or removed field shows up at once instead
 * of leaking state.
 */
package com.velvitra.vpn;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Robolectric gives each test a new application but keeps static fields, which Android would clear
 * with the process. Before each test's application is created, the process-wide holders that the
 * app and its libraries keep are emptied, so every test starts as a fresh process does.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    /**
     * Each row is a binary class name, as Class.forName takes it, and a field name. A class ending
     * in $Companion marks an instance field on the companion object, not a static field. Two rows
     * may name the same class, as the billing class does for two fields.
     */
    private static final String[][] HOLDERS = {
            {"unnamed.VpnController", "instance"},
            {"unnamed.BillingManager", "instance"},
            {"unnamed.AppConfigManager", "instances"},
            {"unnamed.AlertSettings", "urlLoadReceiver"},
            {"unnamed.UpdateStore", "instance"},
            {"unnamed.InstallTracker$Companion", "value"},
            {"com.velvitra.psafeservice.installmonitor.InstallMonitor$Companion", "context"},
            {"com.evernote.android.job.JobManager", "instance"},
            {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
            {"com.android.billingclient.api.c", "testPurchases"},
            {"com.android.billingclient.api.c", "owned"},
            {"com.velvitra.vpn.HostJobScheduler", "WORK"},
            {"com.appsflyer.AppsFlyerLib", "instance"},
            {"com.google.firebase.analytics.FirebaseAnalytics", "instance"},
    };

    @Override
    public void onSetupApplicationState() {
        try {
            // The null receiver means clearIfRunning must be a public static method. If it can't
            // be found or invoked, setup fails instead of running against a live server.
            Class.forName("standin.StandInServer").getMethod("clearIfRunning").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String[] holder : HOLDERS) {
            try {
                Class<?> owner = Class.forName(holder[0]);
                Field field = findField(owner, holder[1]);
                field.setAccessible(true);
                // For a non-static field, the instance is read from the enclosing class's public
                // static Companion field. For example, InstallTracker$Companion resolves to
                // InstallTracker.Companion, and its value field is reset on that object.
                Object target = Modifier.isStatic(field.getModifiers()) ? null
                        : owner.getEnclosingClass().getField("Companion").get(null);
                Object value = field.get(target);
                // Clearing in place matters for static final holders such as
                // HostJobScheduler.WORK. Reflection can't null a static final field, but it can
                // empty the list that field holds.
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else {
                    field.set(target, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't reset " + holder[0] + "." + holder[1], e);
            }
        }
    }

    /**
     * getDeclaredField sees only one class's own fields, including private ones, so the loop walks
     * from owner up to Object. The first class that declares the name wins, so a subclass field
     * hides one of the same name above it. If no class declares it, NoSuchFieldException is thrown
     * with the bare field name.
     */
    private static Field findField(Class<?> owner, String name) throws NoSuchFieldException {
        for (Class<?> type = owner; type != null; type = type.getSuperclass()) {
            try {
                return type.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // looked up in the superclass next
            }
        }
        throw new NoSuchFieldException(name);
    }
}
