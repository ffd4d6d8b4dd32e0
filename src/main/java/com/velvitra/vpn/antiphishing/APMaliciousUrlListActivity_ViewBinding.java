/*
 * Fills the list activity's RecyclerView and Toolbar fields from the layout and sends debounced
 * clicks on the scan button to onScanClick. Each view is required, so a layout without one fails
 * at bind time.
 */
package com.velvitra.vpn.antiphishing;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class APMaliciousUrlListActivity_ViewBinding implements Unbinder {
  public APMaliciousUrlListActivity_ViewBinding(final APMaliciousUrlListActivity target,
      View source) {
    target.mUrlListRecyclerView = Utils.findRequiredViewAsType(source, R.id.malicious_url_list, "field 'mUrlListRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
  }

  /**
   * Leaves the bound fields and the click listener in place.
   */
  @Override
  public void unbind() {
  }
}
