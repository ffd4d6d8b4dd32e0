/*
 * On creation, fetches the cached remaining traffic and shows a non-cancelable dialog saying the
 * daily data allowance is used up, with upgrade and dismiss buttons. Each choice is logged for
 * analytics and finishes the host activity; upgrade first starts the upgrade screen. If no limit
 * is reported, or the lookup fails, the message shows a fixed 52428800 bytes instead.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.SizeUtils;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

public class DataLimitFragment extends BaseFragment {

    private void showDataLimitDialog(long dailyDataLimit) {
        // The traffic callback can arrive after the fragment is detached; without this check,
        // getString would throw IllegalStateException.
        if (!isAdded()) {
            return;
        }

        VpnAnalytics.logEvent(context, ScreenEvent.OUT_DIALOG_DATALIMIT_IMPRESSION);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.app_name);
        builder.setMessage(getString(R.string.dialog_no_data_left_description, SizeUtils.formatSize(dailyDataLimit)));
        builder.setPositiveButton(R.string.upgrade_button, new UpgradeClickListener());
        builder.setNegativeButton(R.string.not_now_button, new CancelClickListener());
        // Back presses and outside taps can't close it, so the user must pick one of the two
        // buttons, and both finish the activity.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        VpnController.requireInstance().getRemainingTrafficCached(new VpnController.TrafficCallback() {
            @Override
            public void onSuccess(VpnTraffic traffic) {
                boolean reasonCanBeShown = traffic.hasDataLimit();
                long dataLimit = reasonCanBeShown ? traffic.getDataLimit() : 52428800L;
                showDataLimitDialog(dataLimit);
            }

            @Override
            public void onError(VpnException e) {
                showDataLimitDialog(52428800L);
            }
        });
    }

    private class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // requireActivity throws when the fragment is detached, so the click does nothing in
            // that case.
            if (isAdded()) {
                VpnAnalytics.logEvent(context, ScreenEvent.OUT_DIALOG_DATALIMIT_CANCEL);
                requireActivity().finish();
            }

        }
    }

    private class UpgradeClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (isAdded()) {
                VpnAnalytics.logEvent(context, ScreenEvent.OUT_DIALOG_DATALIMIT_CLICK);

                Activity activity = requireActivity();
                Intent upgradeActivityIntent = UpgradeActivity.createIntent(activity, NavigationSource.DIALOG_LIMIT);
                startActivity(upgradeActivityIntent);
                activity.finish();
            }
        }
    }
}
