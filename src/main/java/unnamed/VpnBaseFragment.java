/*
 * Inflates the shared home layout, wires clicks from the power switch and the bottom row to
 * onClick, and leaves toggleVpn to subclasses. refreshContent asks VpnController for the cached
 * remaining traffic and either shows the byte count or hides the row. onClick routes by view id to
 * toggling, the location info dialog, country selection or the upgrade screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.vpn.R;
import com.velvitra.vpn.home.activities.VpnCountrySelectionActivity;
import com.velvitra.vpn.home.widgets.VpnHomeBottomInfo;
import com.velvitra.vpn.home.widgets.VpnHomeMiddleInfo;
import com.velvitra.vpn.home.widgets.VpnPowerButton;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

/**
 * Base of both home screens: the power button, the location row and the data left. Subclasses say
 * what the power button does.
 */
public abstract class VpnBaseFragment extends BaseFragment implements View.OnClickListener {
    protected VpnPowerButton powerButton;
    protected VpnHomeMiddleInfo locationView;
    protected VpnHomeBottomInfo bottomInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vpn_home_fragment, container, false);
        powerButton = view.findViewById(R.id.power_button);
        locationView = view.findViewById(R.id.middle_info);
        bottomInfo = view.findViewById(R.id.bottom_info);
        // Both widgets pass their clicks to this fragment, and onClick tells them apart by view
        // id.
        powerButton.setSwitchClickListener(this);
        bottomInfo.setClickListener(this);
        return view;
    }

    /** Whether this screen is for a running VPN. */
    protected boolean isVpnRequired() {
        // False by default; subclasses override it to say otherwise.
        return false;
    }

    protected abstract void toggleVpn();

    /**
     * Empty unless a subclass overrides it, so by default the info button does nothing.
     */
    protected void showLocationInfoDialog() {
    }

    public boolean isScreenActive() {
        // Active only while this fragment is on top, as isTop decides.
        return isTop();
    }

    /** A reconnection keeps the next screen's power button loading. */
    public boolean shouldShowLoading() {
        // Reads the controller's reconnecting flag at the moment of the call, so the answer can
        // change between calls.
        return VpnController.requireInstance().isReconnecting();
    }

    /** Shows the data left for today, or hides it when the plan has no limit. */
    public void refreshContent() {
        VpnController.requireInstance().getRemainingTrafficCached(new VpnController.TrafficCallback() {
            @Override
            public void onSuccess(VpnTraffic traffic) {
                // The result may arrive after the fragment is detached, so views are touched only
                // while isAdded is true.
                if (!isAdded()) {
                    return;
                }
                if (traffic.hasDataLimit()) {
                    bottomInfo.updateAvailableBytes(traffic.getRemainingBytes());
                } else {
                    // A plan with no limit has no count to show, so the row is hidden.
                    bottomInfo.hideInfo();
                }
            }

            @Override
            public void onError(VpnException error) {
                // An error also hides the row rather than leaving stale numbers on screen.
                if (isAdded()) {
                    bottomInfo.hideInfo();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids that match none of these branches are ignored.
        if (id == R.id.power_switch) {
            toggleVpn();
        } else if (id == R.id.btn_info) {
            showLocationInfoDialog();
        } else if (id == R.id.country_info) {
            startActivity(new Intent(requireContext(), VpnCountrySelectionActivity.class));
        } else if (id == R.id.btn_premium) {
            startActivity(UpgradeActivity.createIntent(requireContext(), NavigationSource.HOME));
        }
    }
}
