/*
 * Displays the usage-access instructions over the settings screen and finishes when the confirm
 * button is tapped.
 */
package com.velvitra.vpn.permissions;

import android.os.Bundle;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;

public class UsageAccessOverlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.usage_access_overlay_activity);

        findViewById(R.id.btn_confirm).setOnClickListener(view -> finish());
    }
}
