/*
 * A Robolectric shadow of the platform's JobSchedulerImpl. It records each enqueued job and its
 * work intent in a static FIFO list and still passes the call to the stock shadow. Later, runWork
 * takes items one at a time, builds and creates the job's service, and calls its onHandleWork with
 * the intent. Because WORK is static, FreshProcess empties it before each test. Every access is
 * guarded by the list's own lock.
 */
package com.velvitra.vpn;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's job scheduler, which Robolectric's drops enqueued work from: work given to a
 * JobIntentService is kept, and {@link #runWork()} hands it to its service as the host would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> WORK = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            // Only the work item's intent is kept, next to the JobInfo that names the service
            // class.
            WORK.add(new Object[]{job, work.getIntent()});
        }
        // The stock shadow still records the job and supplies the return code.
        return super.enqueue(job, work);
    }

    /** Runs the work enqueued so far, and the work that it enqueues, on this thread. */
    public static void runWork() throws Exception {
        while (true) {
            Object[] next;
            synchronized (WORK) {
                if (WORK.isEmpty()) {
                    return;
                }
                // The lock is held only to take the item. Work run below may enqueue more, and a
                // later turn of the loop picks that up.
                next = WORK.remove(0);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(((JobInfo) next[0]).getService().getClassName());
            // Each item gets a newly built and created service instance.
            Service service = Robolectric.buildService(type).create().get();
            Method onHandleWork = null;
            // The first class up from the service type that declares a method named onHandleWork
            // is used. Parameter types aren't checked.
            for (Class<?> owner = type; onHandleWork == null; owner = owner.getSuperclass()) {
                for (Method method : owner.getDeclaredMethods()) {
                    if (method.getName().equals("onHandleWork")) {
                        onHandleWork = method;
                    }
                }
            }
            // setAccessible is needed because onHandleWork may be protected, so plain reflection
            // can't call it.
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, (Intent) next[1]);
        }
    }
}
