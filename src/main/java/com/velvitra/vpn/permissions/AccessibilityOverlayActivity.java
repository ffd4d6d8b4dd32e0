/*
 * Shows an instruction screen that reuses the usage-access overlay layout with accessibility text,
 * and closes itself when the confirm button is pressed.
 */
package com.velvitra.vpn.permissions;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvitra.vpn.R;

import unnamed.CallerAwareActivity;

public class AccessibilityOverlayActivity extends CallerAwareActivity {

    public TextView mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mDescription and wires the confirm click, so it must run before the setText below.
        ButterKnife.bind(this);

        mDescription.setText(R.string.accessibility_overlay_text_description);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.usage_access_overlay_activity;
    }

    public void onConfirm() {
        finish();
    }
}
