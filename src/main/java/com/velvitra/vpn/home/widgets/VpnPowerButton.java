/*
 * Power control of the home screen, inflated from vpn_power_button: a switch, a connected-time
 * label, a loading bar and an info button. The info button follows the switch's checked state
 * through a listener installed in init, so setChecked or a user tap shows or hides it. Click
 * handling comes from outside through setSwitchClickListener, and enabling or disabling the view
 * is passed on to the switch.
 */
package com.velvitra.vpn.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvitra.vpn.R;

import java.util.Locale;

public class VpnPowerButton extends RelativeLayout {

    private SwitchCompat powerSwitch;
    private TextView timeConnectedText;
    private ProgressBar loadingBar;
    private View infoButton;

    public VpnPowerButton(Context context) {
        super(context);
        init(context);
    }

    public VpnPowerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VpnPowerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public boolean isPowerOn() {
        return powerSwitch.isChecked();
    }

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both the outside click listener and the checked-change listener set in init, so
        // the switch no longer refers to them.
        powerSwitch.setOnClickListener(null);
        powerSwitch.setOnCheckedChangeListener(null);
    }

    public void setChecked(boolean isChecked) {
        powerSwitch.setChecked(isChecked);
    }

    public void hideLoading() {
        loadingBar.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded because a container's enabled state is not passed to its children, so the
        // switch would otherwise stay tappable.
        powerSwitch.setEnabled(enabled);
    }

    public void setSwitchClickListener(OnClickListener onClickListener) {
        powerSwitch.setOnClickListener(onClickListener);
    }

    public void setTimeConnected(long timeConnected) {
        // Milliseconds are split into hours, minutes and seconds: 3,725,000 ms is 3725 s, which
        // gives 5 s, 62 % 60 = 2 min and 1 h, shown as 01:02:05. Hours are not wrapped, so 100 or
        // more widen the field.
        long sec = (timeConnected / 1000L) % 60L;
        long min = (timeConnected / 1000L / 60L) % 60L;
        long hours = timeConnected / 1000L / 60L / 60L;
        timeConnectedText.setText(String.format(Locale.US, "%02d:%02d:%02d", hours, min, sec));
    }

    private void init(Context context) {
        inflate(context, R.layout.vpn_power_button, this);
        infoButton = findViewById(R.id.btn_info);
        timeConnectedText = findViewById(R.id.time_connected);
        powerSwitch = findViewById(R.id.power_switch);
        loadingBar = findViewById(R.id.loading_bar);

        if (!isInEditMode()) {
            powerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        infoButton.setVisibility(View.VISIBLE);
                    } else {
                        infoButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
