/*
 * Decides how to log in. If Facebook-token checking is on and a login token is stored along with
 * the stored Facebook flag, it goes straight to onThirdPartyLoginFinished with an empty uid.
 * Otherwise it starts a Google Games sign-in, or skips it once the stored cancel count reaches the
 * limit. GoogleGamesLoginListener gets the sign-in outcome, updates the cancel count in
 * preferences and then calls back into doTokenOrTempLogin or onThirdPartyLoginFinished.
 */
package com.evrania.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.PreferenceUtils;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.config.FacebookConfig;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.google.games.R2GoogleGamesApi;
import com.evrania.sdk.google.games.callbacks.R2GoogleGamesLoginCallback;

/**
 * Login performer with Google Games.
 */
public class GoogleGamesLogin extends R2LoginHelper {
	private boolean checkFacebookToken;
	private int cancelCountLimit;
	private boolean useNoPlus;
	/**
	 * Only the constructors that take cancelCountLimit set this, and only when the limit is above
	 * zero, so a limit of 0 or below leaves cancels unlimited; the listener also reads it to
	 * decide whether to count cancels.
	 */
	boolean hasCancelLimit;

	/**
	 * Built at field initialisation with this instance and passed to both Google Games sign-in
	 * calls.
	 */
	private R2GoogleGamesLoginCallback googleLoginCallback = new GoogleGamesLoginListener(
			this);

	public GoogleGamesLogin(Activity activity,
			R2Callback<ResponseLoginData> callback) {
		super(activity, "3", callback);
	}

	public GoogleGamesLogin(Activity activity, boolean checkFacebookToken,
			int cancelCountLimit, R2Callback<ResponseLoginData> callback) {
		this(activity, callback);
		this.checkFacebookToken = checkFacebookToken;
		this.cancelCountLimit = cancelCountLimit;
		this.hasCancelLimit = cancelCountLimit > 0;
	}

	public GoogleGamesLogin(Activity activity, boolean checkFacebookToken,
			int cancelCountLimit, boolean useNoPlus,
			R2Callback<ResponseLoginData> callback) {
		this(activity, checkFacebookToken, cancelCountLimit, callback);
		this.useNoPlus = useNoPlus;
	}

	public GoogleGamesLogin(Activity activity, boolean checkFacebookToken,
			R2Callback<ResponseLoginData> callback) {
		this(activity, callback);
		this.checkFacebookToken = checkFacebookToken;
	}

	/**
	 * Every fallback from the listener and from the cancel limit ends here, and it always
	 * continues with an empty uid without checking for a login token.
	 */
	void doTokenOrTempLogin() {
		R2Logger.e("doTokenOrTempLogin() called");
		onThirdPartyLoginFinished("");
	}

	@Override
	public void performLogin() {
		boolean hasFbLoginToken = PreferenceUtils.getBoolean(
				activity.getApplicationContext(),
				FacebookConfig.FACEBOOK_TOKEN_KEY);
		String loginToken = R2LoginTokenUtil.getLoginToken(activity
				.getApplicationContext());

		if (checkFacebookToken && hasFbLoginToken
				&& !TextUtils.isEmpty(loginToken)) {
			R2Logger.d("checkFacebookToken is true and facebookLoginToken exists, so login with facebooktoken");
			onThirdPartyLoginFinished("");
		} else {

			R2Logger.d("checkFacebookToken is false or facebookLoginToken not exists, so login with google games");
			int cancelCount = PreferenceUtils.getInt(activity
					.getApplicationContext(),
					"googlegame_login_cancel_count");
			R2Logger.info("cancelCount = " + cancelCount);
			// With a limit of 3, a stored count of 3 skips the sign-in and falls back, while a
			// count of 2 still shows it; the listener raises the count on each cancel and resets
			// it to 0 on success.
			if (hasCancelLimit && cancelCount >= cancelCountLimit) {
				doTokenOrTempLogin();
			} else {
				// Only the five-argument constructor can set useNoPlus, so every other
				// construction uses doGoogleGamesLogin.
				if (useNoPlus) {
					R2GoogleGamesApi
							.doGoogleGamesLoginNoPlus(activity, googleLoginCallback);
				} else {
					R2GoogleGamesApi.doGoogleGamesLogin(activity,
							googleLoginCallback);
				}
			}
		}
	}

}
