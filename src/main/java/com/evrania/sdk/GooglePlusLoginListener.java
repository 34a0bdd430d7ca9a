/*
 * Receives the Google sign-in outcome for GooglePlusLogin. Unlike the Google Games listener, it
 * keeps no cancel counter, so cancelling never stops later sign-in attempts.
 */
package com.evrania.sdk;

import android.text.TextUtils;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.google.login.callbacks.GoogleLoginCallback;
import com.evrania.sdk.google.login.entity.GoogleLoginError;
import com.evrania.sdk.google.login.entity.GoogleLoginResult;

/**
 * Cancel, error and a success without a uid all fall back to owner.doTokenOrTempLogin(); only a
 * non-empty uid goes on to onThirdPartyLoginFinished.
 */
class GooglePlusLoginListener implements GoogleLoginCallback {
	final GooglePlusLogin owner;

	GooglePlusLoginListener(GooglePlusLogin googlePlusLogin) {
		owner = googlePlusLogin;
	}

	@Override
	public void onCancel() {
		R2Logger.info("GooglePlusLogin cancelled.");
		owner.doTokenOrTempLogin();
	}

	@Override
	public void onError(GoogleLoginError error) {
		R2Logger.e("GooglePlusLogin failed [code:" + error.getCode() + "desc="
				+ error.getDescription() + "]");
		owner.doTokenOrTempLogin();
	}

	@Override
	public void onSuccess(GoogleLoginResult result) {
		R2Logger.info("GooglePlusLogin Succeeded.");
		String googleUid = "";
		if (result != null) {
			googleUid = result.getGoogleUid();
			// A null uid becomes an empty string, so a null result and a null uid both fall back.
			googleUid = googleUid == null ? "" : googleUid;
		}
		if (TextUtils.isEmpty(googleUid)) {
			owner.doTokenOrTempLogin();
		} else {
			owner.onThirdPartyLoginFinished(googleUid);
		}
	}
}
