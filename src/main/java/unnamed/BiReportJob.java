/*
 * Schedules an hourly periodic job, through the android-job library, that runs only while a
 * network is connected, and sends the stored report each time it runs. When a run starts before
 * hour 12, the send is posted to the main-thread handler after a random delay below 50 minutes;
 * later runs send at once. Both paths go through Companion.sendReport, which hands
 * EndPointUtils.send to AsyncTasks.runAsync. The companion keeps the scheduled job id in static
 * state, with -1 meaning none, so that cancelJob can cancel it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schedules a bi report send and actually send it whenever the <code>onRunJob</code> is called.
 *
 */

public final class BiReportJob extends Job {

    /**
     * Bound to the main looper so the delayed send runs after onRunJob has already returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Context context = getContext().getApplicationContext();
        if (VelviTraBiImpl.getInstance().isVerbose()) {
            Log.d("BiReportJob", "onRunJob for " + context.getPackageName());
        }

        if (shouldSpreadReport()) {
            sendSpreadReport(context);
        } else {
            companion.sendReport(context);
        }
        // SUCCESS is returned whether or not the report is sent, since the send happens later and
        // elsewhere.
        return Job.Result.SUCCESS;
    }

    protected final boolean shouldSpreadReport() {
        // Uses the local hour, 0 to 23. With morningEnd at 12, a run at 11:59 is spread and a run
        // at 12:00 sends directly.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < morningEnd;
    }

    protected final void sendSpreadReport(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Random delay within jobSpreadTime before the report is sent
        long spreadDelay = (long) (new SecureRandom().nextDouble() * jobSpreadTime);
        if (VelviTraBiImpl.getInstance().isVerbose()) {
            Log.d("BiReportJob", "sendSpreadReport with delay " + spreadDelay + ", for " + context.getPackageName());
        }

        // nextDouble is in [0,1), so the delay is below 3,000,000 ms; a draw of 0.5 gives
        // 1,500,000 ms, which is 25 minutes.
        handler.postDelayed(new Runnable() {
            @Override public final void run() {
                companion.sendReport(context);
            }
        }, spreadDelay);
    }

    public static final class Companion {
        private Companion() {
        }

        private final void setJobId(int value) {
            jobId = value;
        }

        public final int getJobId() {
            return jobId;
        }

        public final void scheduleJob() {
            JobRequest.Builder builder = new JobRequest.Builder("BiReportJob");
            builder.setPeriodic(TimeUnit.HOURS.toMillis(1L));
            builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
            builder.setRequirementsEnforced(true);
            // With update-current set, scheduling again replaces the earlier request with this tag
            // instead of adding a second one.
            builder.setUpdateCurrent(true);

            JobRequest jobRequest = builder.build();
            // schedule returns the id that cancelJob later uses.
            setJobId(jobRequest.schedule());
            Log.d("BiReportJob", "Job scheduled. JobId=" + getJobId());
        }

        public final void cancelJob() {
            // jobId lives only in this static field and starts at -1, so after a process restart
            // this check skips cancelling. A second call is a no-op.
            if (getJobId() != -1) {
                JobManager.instance().cancel(getJobId());
                Log.d("BiReportJob", "Job canceled. JobId=" + getJobId());
                setJobId(-1);
            }
        }

        public final void sendReport(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (VelviTraBiImpl.getInstance().isVerbose()) {
                Log.d("BiReportJob", "sendReport for " + context.getPackageName());
            }
            AsyncTasks.runAsync(Companion.this, null, new SendReportAction(context), 1, null);
        }

        /**
         * Function1 body for runAsync: invoke casts its argument to AsyncContext, calls runReport
         * and returns Unit.
         */
        static final class SendReportAction extends Lambda implements Function1 {
            final Context context;

            public final void runReport(AsyncContext<Companion> receiver) {
                Intrinsics.checkNotNullParameter(receiver, "$receiver");
                try {
                    new EndPointUtils(context).send();
                } catch (final Throwable throwable) {
                    // Logged only: the stored events stay for the next run
                    Log.e("BiReportJob", "Report not sent", throwable);
                }
            }

            SendReportAction(Context context) {
                super(1);
                this.context = context;
            }

            @Override public Object invoke(Object receiver) {
                this.runReport((AsyncContext) receiver);
                return Unit.INSTANCE;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Exclusive hour before which reports are spread out.
     */
    private static int morningEnd = 12;
    public static final BiReportJob.Companion companion;
    private static final long jobSpreadTime;
    private static int jobId;

    static {
        companion = new BiReportJob.Companion(null);
        morningEnd = 12;
        // 50 minutes, that is 3,000,000 ms, the upper bound of the random send delay.
        jobSpreadTime = TimeUnit.MINUTES.toMillis(50L);
        jobId = -1;
    }
}
