/*
 * Inflates the explanation screen and wires its enable button to AlertSettings, which requests the
 * permission through AccessibilityOverlayActivity. Only a grant reports the feature as enabled and
 * opens the anti-phishing settings screen; onFinished does nothing here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitra.vpn.R;
import com.velvitra.vpn.antiphishing.APSettingsActivity;
import com.velvitra.vpn.permissions.AccessibilityOverlayActivity;

/**
 * Anti-phishing is off: explains it and turns it on, which asks for its accessibility service.
 */
public class PhishingSettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phishing_settings_fragment, container, false);
        // A new AlertSettings is built on each click; requireContext throws if the fragment is
        // detached by the time the button is pressed.
        view.findViewById(R.id.btn_enable).setOnClickListener(v -> new AlertSettings(requireContext()).requestPermission(new AlertSettings.PermissionListener() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onGranted() {
                // Reported as ANTI_HACKING, the only ProtectionFeature constant, whose id is 1.
                FeatureTracker.trackEnabled(context, ProtectionFeature.ANTI_HACKING);
                startActivity(new android.content.Intent(context, APSettingsActivity.class).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, AccessibilityOverlayActivity.class));
        return view;
    }
}
