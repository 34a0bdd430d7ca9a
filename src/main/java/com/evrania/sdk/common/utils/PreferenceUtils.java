/*
 * Reads and writes booleans and ints in the SDK's private preferences file named
 * PrefKeys.PREF_NAME.
 */
package com.evrania.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrania.sdk.config.PrefKeys;

/**
 * Flags and counters kept in the SDK's preferences.
 */
public final class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		// An unset key reads as false.
		return prefs(context).getBoolean(key, false);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		// commit writes synchronously and blocks until the write completes; its success result is
		// ignored.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key) {
		// An unset key reads as 0.
		return prefs(context).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
