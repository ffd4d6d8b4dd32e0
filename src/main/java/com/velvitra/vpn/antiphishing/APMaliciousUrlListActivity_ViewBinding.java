package com.velvitra.vpn.antiphishing;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class APMaliciousUrlListActivity_ViewBinding implements Unbinder {
  public APMaliciousUrlListActivity_ViewBinding(final APMaliciousUrlListActivity target,
      View source) {
    // Both the recycler view and the toolbar must exist in the layout. btn_scan is wired to
    // onScanClick.
    target.mUrlListRecyclerView = ViewBinder.findRequiredViewAsType(source, R.id.malicious_url_list, "field 'mUrlListRecyclerView'", RecyclerView.class);
    target.mToolBar = ViewBinder.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    View view;
    view = ViewBinder.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
  }
}
