/*
 * Stores and reads one account string in the app's private preferences file PrefKeys.PREF_NAME
 * under KEY_ACCOUNT; each save overwrites the previous value.
 */
package com.evrania.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrania.sdk.config.PrefKeys;

public class AccountStorage {

	public static void saveAccount(Context context, String data) {
		SharedPreferences settings = context.getSharedPreferences(
				PrefKeys.PREF_NAME, Context.MODE_PRIVATE);

		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(PrefKeys.KEY_ACCOUNT, data);
			// commit writes synchronously, so the value is on disk once saveAccount returns.
			editor.commit();
		}
	}

	public static String getSavedAccount(Context context) {
		String account = "";

		// A null context gives the empty string instead of an exception.
		if (context == null) {
			return account;
		}

		SharedPreferences settings = context.getSharedPreferences(
				PrefKeys.PREF_NAME, Context.MODE_PRIVATE);

		if (settings == null) {
			return account;
		} else {
			// The empty string also comes back when nothing has been saved yet.
			account = settings.getString(PrefKeys.KEY_ACCOUNT, "");

			return account;
		}
	}

}
