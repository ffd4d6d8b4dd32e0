/*
 * Helpers that tests call to drive the app under Robolectric: they start activities, advance the
 * main looper, draw frames, tap views, buy a plan, log in and wait for the BI thread. Every
 * activity started through start is kept in RUNNING, and idle advances the looper and then tears
 * down the ones that finished. Callers should therefore advance time through idle, not through the
 * looper directly, when finished activities must be destroyed. drawFrames, tap, buy and logIn all
 * build on idle, so the main-thread work of their steps runs before they return.
 */
package com.velvitra.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.c;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import unnamed.BillingManager;
import unnamed.PlanType;
import unnamed.PremiumFeatureManager;
import unnamed.VelviTraBiImpl;
import unnamed.VpnController;

/** Drives the app as the host does: starts activities and lets the main looper run. */
public final class TestApp {
    /**
     * Controllers of activities started here and not yet destroyed. The list is static and
     * outlives a test, which is why start drops controllers that belong to an earlier Application.
     */
    private static final List<ActivityController<?>> RUNNING = new ArrayList<>();

    /**
     * Holds only static helpers, so it has no instances.
     */
    private TestApp() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper; activities that finished meanwhile are paused, stopped and destroyed. */
    public static void idle(long millis) {
        // Advances the looper's virtual clock by millis and runs every task due by then; for
        // example, idle(500) runs a task posted with a 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Removing through the iterator lets finished controllers leave RUNNING inside the loop
        // without a ConcurrentModificationException.
        for (Iterator<ActivityController<?>> it = RUNNING.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                // Walks the lifecycle in platform order (pause, stop, destroy), so the activity's
                // teardown callbacks run.
                controller.pause().stop().destroy();
            }
        }
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(app(), activity));
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // Each test gets a fresh Application, and controllers from an earlier test belong to
        // another one. They are dropped without teardown, so idle never touches them.
        RUNNING.removeIf(controller -> controller.get().getApplication() != app());
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is laid out and interactive when returned.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        RUNNING.add(controller);
        return controller.get();
    }

    /** Draws the activity's frames while the looper runs, as the host does (some views move only as drawn). */
    public static void drawFrames(Activity activity, int frames) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, so the activity must already be laid out; a
        // zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < frames; frame++) {
            // 16 ms per frame is about 60 frames a second, and the due callbacks run before each
            // draw.
            idle(16);
            decor.draw(canvas);
        }
    }

    /** A finger's tap on the middle of a child view, delivered to its parent. */
    public static void tap(ViewGroup parent, View child) {
        // getX and getY include translation and are in the parent's coordinates, so a moved child
        // is still hit in its middle; for example, x 100 and width 40 give 120.
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so the pair is read as a
        // short tap and not a long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms lets click handlers and anything they post run before the caller checks the
        // result.
        idle(500);
    }

    /** Buys a plan through the app's purchase flow; the billing stand-in lets only this call succeed. */
    public static void buy(Activity activity, PlanType plan) {
        // Must come before launchPurchaseFlow below, so the flow finds it set for this plan's
        // skuPrefix.
        c.setPurchaseForTest(plan.skuPrefix);
        // The screens that sell load the store's prices first.
        BillingManager.getInstance().loadProductDetails(new BillingManager.ProductsLoadListener() {
            @Override
            public void onLoaded(PremiumFeatureManager purchaseStore) {
            }

            @Override
            public void onFailed() {
            }
        });
        // 100 ms lets the product-details load finish before the purchase flow starts.
        idle(100);
        BillingManager.getInstance().launchPurchaseFlow(activity, plan, new BillingManager.PurchaseListener() {
            @Override
            public void onPurchased() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onError() {
            }
        });
        // 500 ms lets the purchase flow deliver its result before the purchases are refreshed.
        idle(500);
        // As the upgrade screen does, the owned purchases are read again from the store.
        BillingManager.getInstance().refreshPurchases();
    }

    /** Logs the VPN user in, as the app does before it asks the backend for the subscriber id. */
    public static void logIn() {
        // The callbacks are empty: what matters is the login the call makes, not its answer.
        VpnController.requireInstance().getSubscriberId(new VpnController.SubscriberIdCallback() {
            @Override
            public void onError(VpnException error) {
            }

            @Override
            public void onSuccess(long timestamp) {
            }
        });
        // 100 ms lets the request and its callback run on the main looper.
        idle(100);
    }

    /** Waits until the BI thread has stored what the app gave it so far. */
    public static void drainBi() throws Exception {
        // Reads the private field named handler by reflection; if that field is renamed, this
        // helper throws NoSuchFieldException.
        java.lang.reflect.Field field = VelviTraBiImpl.class.getDeclaredField("handler");
        field.setAccessible(true);
        // A task posted to the BI handler runs after everything queued before it, so its countdown
        // marks that earlier work as done.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        ((android.os.Handler) field.get(VelviTraBiImpl.getInstance())).post(done::countDown);
        // Waits up to 10 seconds. The boolean from await is ignored, so a timeout returns quietly
        // instead of failing.
        done.await(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off the queue, so a second call returns the activity started
        // after it.
        return shadowOf(app()).getNextStartedActivity();
    }

    public static Fragment fragmentIn(FragmentActivity activity, int containerId) {
        // Returns null when no fragment sits in that container.
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }
}
