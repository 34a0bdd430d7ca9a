/*
 * Stand-in for the SDK's Google Play Games sign-in module (Google Play Services is not served
 * here). It answers onCancel, as when the player signs in to no account, unless a test's own call
 * has set a signed-in account with setSignedInAccount; sign-out clears it.
 */
package com.evrania.sdk.google.games;

import android.app.Activity;

import com.evrania.sdk.google.games.callbacks.R2GoogleGamesLoginCallback;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;

public final class R2GoogleGamesApi {
	private static String uid;
	private static String displayName;

	public static void setSignedInAccount(String googleUid, String googleDisplayName) {
		uid = googleUid;
		displayName = googleDisplayName;
	}

	public static void doGoogleGamesLogin(Activity activity, R2GoogleGamesLoginCallback callback) {
		if (uid == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(new R2GoogleGamesLoginResult(uid, displayName));
		}
	}

	public static void doGoogleGamesLoginNoPlus(Activity activity,
			R2GoogleGamesLoginCallback callback) {
		doGoogleGamesLogin(activity, callback);
	}

	public static void doGoogleGamesSignOut(Activity activity) {
		setSignedInAccount(null, null);
	}
}
