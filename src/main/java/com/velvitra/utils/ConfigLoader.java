package com.velvitra.utils;

import android.content.Context;

import unnamed.ConfigData;
import unnamed.ConfigFactory;

public class ConfigLoader {
	/**
	 * Each call goes straight to ConfigFactory.create and returns its result.
	 */
	public ConfigData loadConfig(Context context) {
		return ConfigFactory.create(context);
	}
}
