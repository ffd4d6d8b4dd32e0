/*
 * Opens the upgrade screen. A caller builds the launch intent with a navigation source, which the
 * hosted UpgradeFragment later reads for analytics. onCreate logs an open event, styles the
 * toolbar and places that fragment in the single container.
 */
package com.velvitra.vpn.upgrade.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;
import com.velvitra.vpn.upgrade.fragments.UpgradeFragment;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.NavigationSource;

public class UpgradeActivity extends BaseActivity {
  /**
   * The source is stored as a serializable extra under "navigation_source", the same key
   * UpgradeFragment.getNavigationSource reads back.
   */
  public static Intent createIntent(Context context, NavigationSource navigationSource) {
    Intent intent = new Intent(context, UpgradeActivity.class);
    intent.putExtra("navigation_source", navigationSource);
    return intent;
  }

  private void setupToolbar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setBackgroundColor(getResources().getColor(R.color.app_blue_dark));

    TextView title = toolbar.findViewById(R.id.toolbar_center_title);
    title.setVisibility(View.VISIBLE);
    title.setText(R.string.upgrade_title);

    setSupportActionBar(toolbar);
    // Clearing the action-bar title leaves only the centered title view showing.
    setTitle("");

    // The toolbar's up arrow behaves like the system back button.
    toolbar.setNavigationOnClickListener(v -> onBackPressed());

    ActionBar actionBar = getSupportActionBar();

    if (null != actionBar) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setElevation(0F);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before setupToolbar, because its findViewById calls need the toolbar
    // view to exist.
    setContentView(R.layout.single_fragment_activity);
    Analytics.logEvent(AnalyticsEvent.UPGRADE__ON_OPEN);

    setupToolbar();
    addFragment(UpgradeFragment.class.getName(), R.id.fragmentContainer, false);
  }
}
