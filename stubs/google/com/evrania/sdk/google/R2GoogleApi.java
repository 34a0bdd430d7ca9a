/*
 * Stand-in for the SDK's Google sign-in module (Google Play Services is not served here). It
 * answers onCancel, as when no Google account is signed in, unless a test's own call has set a
 * signed-in account with setSignedInAccount.
 */
package com.evrania.sdk.google;

import android.content.Context;

import com.evrania.sdk.google.login.callbacks.GoogleLoginCallback;
import com.evrania.sdk.google.login.entity.GoogleLoginResult;

public final class R2GoogleApi {
	private static String uid;
	private static String displayName;

	public static void setSignedInAccount(String googleUid, String googleDisplayName) {
		uid = googleUid;
		displayName = googleDisplayName;
	}

	public static void doGoogleLogin(Context context, GoogleLoginCallback callback) {
		if (uid == null) {
			callback.onCancel();
		} else {
			callback.onSuccess(new GoogleLoginResult(uid, displayName));
		}
	}
}
