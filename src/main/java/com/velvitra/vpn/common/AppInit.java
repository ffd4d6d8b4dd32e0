package com.velvitra.vpn.common;

import android.app.Application;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;

import unnamed.Analytics;
import unnamed.BiReportJob;
import unnamed.BillingManager;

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
    }

    /**
     * The user went through the terms on the first onboarding screen.
     */
    public void onAcceptedTerms(Application application) {
        SharedPref.setAcceptedTerms(application);
    }

    private Job createJob(String tag) {
        switch (tag) {
            case "BiReportJob":
                return new BiReportJob();
            default:
                return null;
        }
    }
}
