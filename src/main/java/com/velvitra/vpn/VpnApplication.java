/*
 * Sets up the VPN controller and, only in the main process, the rest of the app. onCreate runs in
 * every process, so the process name is compared with the package name.
 */
package com.velvitra.vpn;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.anchorfree.vpnsdk.vpnservice.j2;
import com.velvitra.utils.Native;
import com.velvitra.vpn.common.AppInit;
import com.velvitra.vpn.common.utils.ProcessNameReader;

import unnamed.VpnController;

public class VpnApplication extends Application {
	public static final String TAG = VpnApplication.class.getSimpleName();

	public static void stopVpnClient(final Activity activity) {
		if (activity != null)
			VpnController.requireInstance().logout();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		boolean mainProcess = TextUtils.equals(ProcessNameReader.getProcessName(), getPackageName());
		// Other processes initialize the controller only when j2.b(this) returns true.
		if (mainProcess || j2.b(this))
			VpnController.initialize(this);

		if (!mainProcess) {
			return;
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		try {
			// If native loading throws an Error, it is logged and AppInit is skipped.
			Native.load(getApplicationContext());
		} catch (Error e) {
			Log.e(TAG, "", e);
			return;
		}
		AppInit.instance.onApplicationInit(this);
	}
}
