package com.evrania.sdk.common.utils;

import android.content.Context;

import com.evrania.sdk.config.PrefKeys;

/**
 * Keeps the id of this device's temp account in the SDK's preferences.
 */
public final class TempLoginIdStore {

	public static String getTempLoginId(Context context) {
		return context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE)
				.getString(PrefKeys.KEY_NACCT, "");
	}

	public static void saveTempLoginId(Context context, String tempLoginId) {
		context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString(PrefKeys.KEY_NACCT, tempLoginId).commit();
	}
}
