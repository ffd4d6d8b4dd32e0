/*
 * Settings screen with rows for public Wi-Fi, private Wi-Fi, mobile network, easy connection,
 * anti-phishing and subscription management. initViews binds the rows and builds the permission
 * and connection-mode helpers. Every click goes through onClick, which changes one stored setting
 * and then calls updateSwitches, so all switches are redrawn from stored state rather than keeping
 * their own. Turning anti-phishing off is immediate, while turning it on goes through a permission
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitra.vpn.AppNavigator;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.common.utils.ItemSetting;
import com.velvitra.vpn.permissions.AccessibilityOverlayActivity;
import com.velvitra.vpn.settings.activity.SettingsActivity;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private ItemSetting publicWifi;
    private ItemSetting privateWifi;
    private ItemSetting mobileNetwork;
    private ItemSetting autoConnect;
    private ItemSetting easyConnection;
    private ItemSetting antiPhishing;
    private ItemSetting manageSubscription;

    /**
     * Reports whether anti-phishing is active, disables it and requests its permission.
     */
    private AlertSettings permissionManager;
    private ConnectionModeManager connectionModeManager;

    /**
     * Must run before updateSwitches or onClick, since both dereference the fields set here;
     * onCreateView calls it right after inflating the layout.
     */
    private void initViews(View view) {
        permissionManager = new AlertSettings(getContext());

        ConnectionModeStorage modeStorage = new ConnectionModeStorage(requireContext());
        ConnectionModeHandler modeHandler = new ConnectionModeHandler(requireContext());
        connectionModeManager = new ConnectionModeManager(modeStorage, modeHandler);

        autoConnect = (ItemSetting) view.findViewById(R.id.auto_connect);
        autoConnect.setTitle(getString(R.string.settings_auto_connect_title));
        autoConnect.setDescription(getString(R.string.settings_auto_connect_detail));
        // Auto-connect is a heading row: its switch is hidden and it gets no click listener, so
        // onClick never sees its id.
        autoConnect.setSwitchVisible(View.INVISIBLE);

        publicWifi = (ItemSetting) view.findViewById(R.id.public_wifi);
        publicWifi.setOnClickListener(this);
        publicWifi.setTitle(getString(R.string.settings_public_wifi_option));
        publicWifi.setDescription(null);

        privateWifi = (ItemSetting) view.findViewById(R.id.private_wifi);
        privateWifi.setOnClickListener(this);
        privateWifi.setTitle(getString(R.string.settings_private_wifi_option));
        privateWifi.setDescription(null);

        mobileNetwork = (ItemSetting) view.findViewById(R.id.mobile_network);
        mobileNetwork.setOnClickListener(this);
        mobileNetwork.setTitle(getString(R.string.settings_mobile_network_option));
        mobileNetwork.setDescription(null);

        easyConnection = (ItemSetting) view.findViewById(R.id.easy_connection);
        easyConnection.setOnClickListener(this);
        easyConnection.setTitle(getString(R.string.settings_easy_connection_title));
        easyConnection.setDescription(getString(R.string.settings_easy_connection_detail));

        antiPhishing = (ItemSetting) view.findViewById(R.id.antiphishing);
        antiPhishing.setOnClickListener(this);
        antiPhishing.setTitle(getString(R.string.settings_antiphishing_title));
        antiPhishing.setDescription(getString(R.string.settings_antiphishing_description));

        manageSubscription = (ItemSetting) view.findViewById(R.id.manage_subscription);
        manageSubscription.setOnClickListener(this);
        manageSubscription.setTitle(getString(R.string.settings_manage_subscription_title));
        manageSubscription.setDescription(getString(R.string.settings_manage_subscription_description));
        // Subscription management is a link rather than a toggle, so its switch is hidden;
        // updateSwitches also hides the whole row when no VPN purchase exists.
        manageSubscription.setSwitchVisible(View.INVISIBLE);

        updateSwitches();
    }

    private void updateSwitches() {
        publicWifi.setChecked(VpnHelper.isPublicWifiEnabled(context));
        privateWifi.setChecked(VpnHelper.isPrivateWifiEnabled(context));
        mobileNetwork.setChecked(VpnHelper.isMobileNetworkEnabled(context));

        easyConnection.setChecked(isEasyConnectionOn());

        if (!BillingManager.getInstance().isVpnPurchased()) {
            // GONE, unlike INVISIBLE, removes the row from the layout, so no empty gap is left.
            manageSubscription.setVisibility(View.GONE);
        } else {
            manageSubscription.setVisibility(View.VISIBLE);
        }

        updateAntiPhishingSwitch();
    }

    private void updateAntiPhishingSwitch() {
        // detach the listener so that setting the state does not trigger a click
        antiPhishing.setOnClickListener(null);
        antiPhishing.setChecked(permissionManager.isActive());
        // Reattached so later taps still reach onClick.
        antiPhishing.setOnClickListener(this);
    }

    private boolean isEasyConnectionOn() {
        return connectionModeManager.isEnabled();
    }

    /**
     * Flips between DISABLED and DEFAULT based on the current isEnabled; its own updateSwitches
     * means a click from onClick redraws twice.
     */
    private void toggleEasyConnection() {
        if (connectionModeManager.isEnabled()) {
            connectionModeManager.setMode(ToggleMode.DISABLED);
        } else {
            connectionModeManager.setMode(ToggleMode.DEFAULT);
        }

        updateSwitches();
    }

    private void toggleAntiPhishing() {
        // Disabling is tracked here at once, while enabling is tracked only from the permission
        // callbacks below.
        if (permissionManager.isActive()) {
            permissionManager.disable();
            FeatureTracker.trackDisabled(ProtectionFeature.ANTI_HACKING);
        } else {
            requestOverlayPermission();
        }
    }

    private void requestOverlayPermission() {
        // The application context is taken before the request so that the callback opens settings
        // through it rather than through the fragment.
        Context c = context.getApplicationContext();
        permissionManager.requestPermission(new AlertSettings.PermissionListener() {
            @Override
            public void onFinished() {
                trackAntiHacking();
            }

            @Override
            public void onGranted() {
                openSettings(c);
                trackAntiHacking();
            }
        }, AccessibilityOverlayActivity.class);
    }

    private void trackAntiHacking() {
        FeatureTracker.trackEnabled(context, ProtectionFeature.ANTI_HACKING);
    }

    /**
     * Dispatches by view id, and any id not listed does nothing. Each network toggle writes the
     * negation of the stored flag instead of reading the switch, e.g. public Wi-Fi stored as true
     * becomes false whatever the switch showed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.easy_connection:
                toggleEasyConnection();
                updateSwitches();
                break;
            case R.id.manage_subscription:
                AppNavigator.openSubscriptions(context);
                updateSwitches();
                break;
            case R.id.antiphishing:
                toggleAntiPhishing();
                updateSwitches();
                break;
            case R.id.public_wifi:
                VpnHelper.setPublicWifiEnabled(context, !VpnHelper.isPublicWifiEnabled(context));

                updateSwitches();
                break;
            case R.id.private_wifi:
                VpnHelper.setPrivateWifiEnabled(context, !VpnHelper.isPrivateWifiEnabled(context));

                updateSwitches();
                break;
            case R.id.mobile_network:
                VpnHelper.setMobileNetworkEnabled(context, !VpnHelper.isMobileNetworkEnabled(context));

                updateSwitches();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is discarded; this fragment's own inflated layout is the view
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.settings_fragment, container, false);

        initViews(view);

        return view;
    }

    private void openSettings(Context context) {
        VpnHelper.prepareSettingsReturn(context);

        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(805470208);
        context.startActivity(intent);
    }
}
