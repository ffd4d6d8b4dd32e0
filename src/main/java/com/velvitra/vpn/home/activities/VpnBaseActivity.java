/*
 * Shared home screen for the connected and disconnected states: onCreate inflates the home layout,
 * builds the toolbar, side-menu fragment and navigation drawer, then logs one open event. The
 * toolbar's navigation icon switches between a plain menu icon and one with a red dot, following
 * VpnHelper's stored flag. Opening the drawer clears that flag, and closing it redraws the icon.
 * Subclasses add their content fragment to fragmentContainer after calling super.onCreate, and
 * onPostResume asks that fragment to refresh each time the screen resumes.
 */
package com.velvitra.vpn.home.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvitra.vpn.FirstConnectDialog;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;
import com.velvitra.vpn.common.VpnHelper;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BillingManager;
import unnamed.SideMenuFragment;
import unnamed.VpnAnalytics;
import unnamed.VpnController;
import unnamed.VpnBaseFragment;
import unnamed.ScreenEvent;

public abstract class VpnBaseActivity extends BaseActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Picks the home screen from the connection state at the moment of the call; each subclass
     * checks the state again in onStart and swaps itself for the other if it no longer matches.
     */
    public static Class<? extends VpnBaseActivity> getHomeActivityClass() {
        if (VpnController.requireInstance().isConnected()) {
            return VpnConnectedActivity.class;
        }
        return VpnDisconnectedActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Views are built before the open event is tracked, and before a subclass's onCreate adds
        // its fragment into the layout set here.
        initViews();
        trackOpenEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the toggle added in initViews so the drawer no longer calls back into this
        // activity.
        drawerLayout.removeDrawerListener(drawerToggle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Fragment fragment = findFragmentById(R.id.fragmentContainer);

        if (fragment instanceof VpnBaseFragment) {
            ((VpnBaseFragment) fragment).refreshContent();
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        addFragment(SideMenuFragment.class.getName(), R.id.side_menu, false);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Only the stored flag is cleared here; the icon is redrawn on close, so it keeps
                // its dot until the drawer closes.
                VpnHelper.clearRedDot(getApplicationContext());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                updateNavigationIcon();
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);

        // Set after the toggle is built, so this handler, which only opens the drawer, replaces
        // the one the toggle put on the toolbar.
        toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The premium tag in the logo view is shown only when the VPN purchase is recorded;
            // updatePremiumTag repeats this check later.
            int visibility = BillingManager.getInstance().isVpnPurchased() ? View.VISIBLE : View.GONE;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0f);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(R.layout.toolbar_logo);
            actionBar.getCustomView().findViewById(R.id.premium_tag).setVisibility(visibility);
        }

        // syncState lets the toggle set its indicator first, and updateNavigationIcon then
        // replaces it with the menu or red-dot icon.
        drawerToggle.syncState();
        updateNavigationIcon();

    }

    /**
     * Relies on initViews having installed the toolbar_logo custom view, and shows or hides the
     * tag without rebuilding the toolbar.
     */
    public void updatePremiumTag() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int visibility = BillingManager.getInstance().isVpnPurchased() ? View.VISIBLE : View.GONE;
            actionBar.getCustomView().findViewById(R.id.premium_tag).setVisibility(visibility);
        }
    }

    private void trackOpenEvent() {
        // Track only the first open; the extra is set to false so recreation doesn't track again
        if (getIntent().getBooleanExtra("track_open", true)) {
            getIntent().putExtra("track_open", false);
            // A missing extra counts as true, so a normal launch logs once, while the connected
            // and disconnected screens pass false when they swap for each other.
            Analytics.logEvent(AnalyticsEvent.HOME__ON_OPEN);
            VpnAnalytics.logEvent(this, ScreenEvent.IN_HOME_IMPRESSION);
        }
    }

    private int getNavigationIcon() {
        int iconId;
        if (shouldShowRedDot()) {
            iconId = R.drawable.ic_menu_red_dot;
        } else {
            iconId = R.drawable.ic_menu;
        }

        return iconId;
    }

    private boolean shouldShowRedDot() {
        return VpnHelper.hasRedDot(this);
    }

    protected void showFirstConnectDialog() {
        if (!isFinishing() && !firstConnectDialogShown) {
            dismissDialog("first_connect_dialog");
            FragmentManager manager = getSupportFragmentManager();
            FirstConnectDialog dialog = new FirstConnectDialog();
            dialog.show(manager, "first_connect_dialog");
        }
    }

    private void updateNavigationIcon() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIcon());
        }
    }

    public void dismissDialog(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment && fragment.isAdded()) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}
