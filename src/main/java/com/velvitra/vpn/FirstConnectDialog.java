/*
 * A full-width dialog fragment with no title, anchored to the top of the screen. It shows the
 * first_connect_dialog layout on a transparent background and closes when the user touches outside
 * it.
 */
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
        super.onCreateView(inflater, container, savedInstanceState);

        // requireDialog works here because DialogFragment creates its dialog before onCreateView.
        // The transparent window background lets the layout's own shape show.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View view = inflater.inflate(R.layout.first_connect_dialog, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, once the dialog is showing, so these attributes apply to the
        // live window.
        Window window = requireDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.TOP;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(windowParams);
        }
    }
}
