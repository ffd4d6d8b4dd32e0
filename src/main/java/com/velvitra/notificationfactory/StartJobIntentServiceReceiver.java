/*
 * Relays work to a JobIntentService through a broadcast. buildIntent wraps the service's intent
 * and a job id in an explicit intent to this receiver, and onReceive unpacks them and enqueues the
 * work.
 */
package com.velvitra.notificationfactory;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Hands the intent of a notification's click or dismiss to its JobIntentService.
 */
public class StartJobIntentServiceReceiver extends BroadcastReceiver {
    private static final String EXTRA_WORK = "com.velvitra.notificationfactory.WORK";
    private static final String EXTRA_JOB_ID = "com.velvitra.notificationfactory.JOB_ID";

    public static Intent buildIntent(Context context, Intent work, int jobId) {
        return new Intent(context, StartJobIntentServiceReceiver.class)
                .putExtra(EXTRA_WORK, work)
                .putExtra(EXTRA_JOB_ID, jobId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent work = intent.getParcelableExtra(EXTRA_WORK);
        // Work with no explicit component is dropped, since enqueueWork needs the ComponentName of
        // the target service.
        if (work == null || work.getComponent() == null) {
            return;
        }
        ComponentName service = work.getComponent();
        // A missing job id falls back to NotificationFactory.JOB_ID.
        JobIntentService.enqueueWork(context, service, intent.getIntExtra(EXTRA_JOB_ID, NotificationFactory.JOB_ID), work);
    }
}
