/*
 * Starts a Google sign-in with the application context and lets GooglePlusLoginListener handle the
 * outcome. Its fallback, doTokenOrTempLogin, continues with an empty uid when a login token is
 * stored, and otherwise starts a new temp login that reports to the same callback.
 */
package com.evrania.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.google.R2GoogleApi;
import com.evrania.sdk.google.login.callbacks.GoogleLoginCallback;

/**
 * Login performer with Google.
 */
public class GooglePlusLogin extends R2LoginHelper {
	private GoogleLoginCallback googleLoginCallback = new GooglePlusLoginListener(
			this);

	public GooglePlusLogin(Activity activity,
			R2Callback<ResponseLoginData> callback) {
		super(activity, "3", callback);
	}

	@Override
	public void performLogin() {
		R2GoogleApi.doGoogleLogin(activity.getApplicationContext(),
				googleLoginCallback);
	}

	void doTokenOrTempLogin() {
		String loginToken = R2LoginTokenUtil.getLoginToken(activity
				.getApplicationContext());
		boolean hasLoginToken = !TextUtils.isEmpty(loginToken);

		if (hasLoginToken) {// token login
			R2Logger.e("loginToken exists, so next is token login");
			onThirdPartyLoginFinished("");
		} else {// temp login
			R2Logger.e("loginToken not exists, so next is temp login");
			// The two-argument constructor leaves saveToken false, so the token returned by this
			// temp login is not stored, and a progress dialog is shown by default.
			TempLoginHelper login = new TempLoginHelper(activity, callback);
			login.doNewTempLogin();
		}
	}
}
