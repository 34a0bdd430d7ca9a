package com.evrania.sdk.common.utils;

import android.content.Context;

import com.evrania.sdk.config.PrefKeys;

/**
 * Keeps the account of the login screen, as R2Account's JSON, in the SDK's preferences.
 */
public final class R2AccountStore {

	public static String load(Context context) {
		return context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE)
				.getString(PrefKeys.KEY_R2AC, "");
	}

	public static void save(Context context, String content) {
		context.getSharedPreferences(PrefKeys.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString(PrefKeys.KEY_R2AC, content).commit();
	}
}
