/*
 * Receives the Google Games sign-in outcome for GoogleGamesLogin and keeps the cancel counter that
 * performLogin compares against the limit. Cancels raise the counter only when a limit is set, and
 * any success resets it to zero.
 */
package com.evrania.sdk;

import android.text.TextUtils;

import com.evrania.sdk.common.utils.PreferenceUtils;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.google.games.callbacks.R2GoogleGamesLoginCallback;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;

/**
 * Every outcome except a success with a non-empty uid ends in owner.doTokenOrTempLogin().
 */
class GoogleGamesLoginListener implements R2GoogleGamesLoginCallback {
	final GoogleGamesLogin owner;

	GoogleGamesLoginListener(GoogleGamesLogin googleGamesLogin) {
		owner = googleGamesLogin;
	}

	@Override
	public void onCancel() {
		R2Logger.info("LoginWithGoogleGames cancelled.");

		// Without a limit the stored counter is left alone. With a limit, a stored 2 becomes 3,
		// and the next performLogin with a limit of 3 skips the sign-in.
		if (owner.hasCancelLimit) {
			int cancelCount = PreferenceUtils.getInt(owner.activity
					.getApplicationContext(),
					"googlegame_login_cancel_count");
			cancelCount++;
			R2Logger.info("googlegame login onCancel, so the cancelCount becomes "
					+ cancelCount);
			PreferenceUtils.putInt(owner.activity.getApplicationContext(),
					"googlegame_login_cancel_count",
					cancelCount);
		}
		owner.doTokenOrTempLogin();
	}

	@Override
	public void onError(R2GoogleGamesLoginError error) {
		R2Logger.e("GLoginWithGoogleGames failed [code:" + error.getCode()
				+ "desc=" + error.getDescription() + "]");
		owner.doTokenOrTempLogin();
	}

	@Override
	public void onSuccess(R2GoogleGamesLoginResult result) {
		R2Logger.info("LoginWithGoogleGames Succeeded.");
		// The reset comes before the uid check, so even a success that falls back for lack of a
		// uid clears the counter.
		PreferenceUtils.putInt(owner.activity.getApplicationContext(),
				"googlegame_login_cancel_count", 0);

		String googleUid = "";
		if (result != null) {
			googleUid = result.getGoogleUid();
			// Mapping a null uid to an empty string lets the one isEmpty check below cover both a
			// null result and a null uid.
			googleUid = googleUid == null ? "" : googleUid;
		}
		if (TextUtils.isEmpty(googleUid)) {
			owner.doTokenOrTempLogin();
		} else {
			owner.onThirdPartyLoginFinished(googleUid);
		}
	}
}
