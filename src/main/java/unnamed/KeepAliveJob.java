package unnamed;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.velvitra.vpn.common.utils.Logger;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0014\u00a8\u0006\b", d2 = {"Lcom/velvitra/vpn/jobs/KeepAliveJob;", "Lcom/evernote/android/job/Job;", "()V", "onRunJob", "Lcom/evernote/android/job/Job$Result;", "params", "Lcom/evernote/android/job/Job$Params;", "Companion", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class KeepAliveJob extends Job {
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public final int schedule() {
            JobRequest.Builder builder = new JobRequest.Builder("KeepAliveJob");
            builder.setPeriodic(TimeUnit.HOURS.toMillis(8L));
            builder.setUpdateCurrent(true);
            int jobId = builder.build().schedule();
            Logger.error("KeepAliveJob", "Job scheduled. JobId=" + jobId);
            return jobId;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected Job.Result onRunJob(Job.Params params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        InstallTracker.Companion.getInstance(context).updateRetention();
        return Job.Result.SUCCESS;
    }
}
