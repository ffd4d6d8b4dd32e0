/*
 * Binds AccessibilityOverlayActivity to its root view: it stores the description text view in the
 * target and routes debounced clicks on the confirm button to onConfirm.
 */
package com.velvitra.vpn.permissions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccessibilityOverlayActivity_ViewBinding implements Unbinder {
  @CallSuper
  @Override
  public void unbind() {
  }

  public AccessibilityOverlayActivity_ViewBinding(final AccessibilityOverlayActivity target,
      View source) {
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no btn_confirm, and the error names the bound
    // method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm();
      }
    });
  }
}
