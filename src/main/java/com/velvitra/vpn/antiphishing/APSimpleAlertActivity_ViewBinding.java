/*
 * Fills the simple alert's link and accessibility text fields from the layout. Debounced clicks on
 * the run-antivirus and ignore-page buttons go to their handlers, and a missing view fails the
 * bind.
 */
package com.velvitra.vpn.antiphishing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class APSimpleAlertActivity_ViewBinding implements Unbinder {
  public APSimpleAlertActivity_ViewBinding(final APSimpleAlertActivity target, View source) {
    // mLinkTextView must be bound before onCreate sets it to the first URL, which is why the
    // activity binds right after setContentView.
    target.mLinkTextView = Utils.findRequiredViewAsType(source, R.id.antiphishing_link, "field 'mLinkTextView'", TextView.class);
    target.mAccessibilityText = Utils.findRequiredViewAsType(source, R.id.accessibility_focus_text, "field 'mAccessibilityText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.antiphishing_run_antivirus, "method 'onRunAntivirusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRunAntivirusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.antiphishing_ignore_page, "method 'onIgnorePageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnorePageClick();
      }
    });
  }

  /**
   * unbind clears nothing, so the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
