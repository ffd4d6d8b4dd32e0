/*
 * Wires APBottomAlertActivity's views. It looks up the accessibility text and the see-all, scan
 * and close buttons in the inflated layout, failing if any is missing. Their clicks go to the
 * activity's handlers through debounced listeners that ignore rapid repeat taps.
 */
package com.velvitra.vpn.antiphishing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class APBottomAlertActivity_ViewBinding implements Unbinder {
  public APBottomAlertActivity_ViewBinding(final APBottomAlertActivity target, View source) {
    target.mAccessibilityText = Utils.findRequiredViewAsType(source, R.id.accessibility_focus_text, "field 'mAccessibilityText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_see_all_links, "method 'onSeeAllLinksClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeAllLinksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  /**
   * Nothing is released here; the field and listeners stay attached until the views are discarded.
   */
  @Override
  public void unbind() {
  }
}
