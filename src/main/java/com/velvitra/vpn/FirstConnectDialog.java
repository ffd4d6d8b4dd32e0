package com.velvitra.vpn;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class FirstConnectDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touching outside dismisses the dialog. The transparent window background lets the
        // layout's own background show.
        super.onCreateView(inflater, container, savedInstanceState);

        x0().setCanceledOnTouchOutside(true);
        x0().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = inflater.inflate(R.layout.first_connect_dialog, container, false);
        return view;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Removes the title bar so only the inflated layout is shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Override
    public void e0() {
        super.e0();
        Window window = x0().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.TOP;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(windowParams);
        }
    }
}
