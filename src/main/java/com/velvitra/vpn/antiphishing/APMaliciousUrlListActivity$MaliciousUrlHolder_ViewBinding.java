/*
 * Binds the row's malicious_url TextView into the holder's mMaliciousUrl field and throws if the
 * row layout lacks that view. unbind releases nothing.
 */
package com.velvitra.vpn.antiphishing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.Utils;

public class APMaliciousUrlListActivity$MaliciousUrlHolder_ViewBinding implements Unbinder {
  public APMaliciousUrlListActivity$MaliciousUrlHolder_ViewBinding(
      APMaliciousUrlListActivity.MaliciousUrlHolder target, View source) {
    target.mMaliciousUrl = Utils.findRequiredViewAsType(source, R.id.malicious_url, "field 'mMaliciousUrl'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
