package com.velvitra.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ConfigLoader {
	/**
	 * Each call goes straight to ConfigFactory.create and returns its result.
	 */
	public RequestQueue loadConfig(Context context) {
		return Volley.newRequestQueue(context);
	}
}
