/*
 * Runs the app's startup steps in a fixed order. It registers the job creator first, initializes
 * the other components, then sets up Zendesk and its Support SDK. It next tries to register the
 * anti-phishing URL receiver and finally starts the VPN service when a mode is stored.
 */
package com.velvitra.vpn.common;

import android.app.Application;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.velvitra.antiphishinglib.urlload.PatternSource;
import com.velvitra.vpn.R;
import com.velvitra.vpn.notifications.VpnNotification;
import com.velvitra.vpn.service.VpnService;

import unnamed.AlertSettings;
import unnamed.Analytics;
import unnamed.BiReportJob;
import unnamed.BillingManager;
import unnamed.ComponentFactory;
import unnamed.InstallTracker;
import unnamed.KeepAliveJob;
import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * Sets up the app's parts once the application starts in its main process.
 */
public final class AppInit {
    public static final AppInit instance = new AppInit();

    private AppInit() {
    }

    public void onApplicationInit(Application application) {
        JobManager.create(application).addJobCreator(this::createJob);
        Analytics.init(application);
        BillingManager.initialize(application);
        VpnNotification.createChannels(application);
        VpnNotification.init();
        InstallTracker.getInstance(application).applicationOnCreate(application);
        KeepAliveJob.COMPANION.schedule();
        new ComponentFactory().createUpdateTask(application).start();
        Zendesk.INSTANCE.init(application, application.getString(R.string.zendesk_url),
                application.getString(R.string.zendesk_app_id), application.getString(R.string.zendesk_client_id));
        // Support takes the initialized Zendesk instance, so this call must come after
        // Zendesk.init.
        Support.INSTANCE.init(Zendesk.INSTANCE);
        try {
            AlertSettings.registerUrlLoadReceiver(application);
        } catch (PatternSource.LoadException e) {
            Log.e("AppInit", "Anti-phishing can't watch URLs", e);
        }
        if (VpnHelper.isVpnEnabled(application)) {
            // Starts the service on every process start once a mode other than NONE is stored.
            VpnService.Companion.start(application, null, null);
        }
    }

    /**
     * The user went through the terms on the first onboarding screen.
     */
    public void onAcceptedTerms(Application application) {
        SharedPref.setAcceptedTerms(application);
    }

    private Job createJob(String tag) {
        // Unknown tags return null, which JobManager reads as this creator not handling the tag.
        switch (tag) {
            case "BiReportJob":
                return new BiReportJob();
            case "KeepAliveJob":
                return new KeepAliveJob();
            default:
                return null;
        }
    }
}
