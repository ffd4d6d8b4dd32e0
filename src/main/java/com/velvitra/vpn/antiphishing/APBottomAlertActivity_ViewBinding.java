package com.velvitra.vpn.antiphishing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class APBottomAlertActivity_ViewBinding implements Unbinder {
  /**
   * Binds the focus text view and wires the see-all, scan and close buttons. Each view is required
   * in the layout.
   */
  public APBottomAlertActivity_ViewBinding(final APBottomAlertActivity target, View source) {
    target.mAccessibilityText = ViewBinder.findRequiredViewAsType(source, R.id.accessibility_focus_text, "field 'mAccessibilityText'", TextView.class);
    View view;
    view = ViewBinder.findRequiredView(source, R.id.btn_see_all_links, "method 'onSeeAllLinksClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllLinksClick();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }
}
