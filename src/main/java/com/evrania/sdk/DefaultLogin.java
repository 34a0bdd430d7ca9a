/*
 * Login performer with no third-party step: it passes an empty login type to the base class and
 * goes straight to onThirdPartyLoginFinished with an empty uid.
 */
package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.response.ResponseLoginData;

public class DefaultLogin extends R2LoginHelper {

	public DefaultLogin(Activity activity,
			R2Callback<ResponseLoginData> callback) {
		super(activity, "", callback);
	}

	@Override
	public void performLogin() {
		onThirdPartyLoginFinished("");
	}

}
