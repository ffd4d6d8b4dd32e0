/*
 * Hands out Volley request queues from an instance method, building a new default queue on every
 * call.
 */
package com.velvitra.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueFactory {
	/**
	 * Each call makes a new Volley queue; the caller starts and stops it.
	 */
	public RequestQueue newRequestQueue(Context context) {
		return Volley.newRequestQueue(context);
	}
}
