/*
 * Passes a login request's outcome on to its R2LoginHelper. On success the login data is stored on
 * the helper, and on error the reason is stored. After that, the matching post method runs on the
 * helper.
 */
package com.evrania.sdk;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

class LoginCallback implements R2Callback<ResponseLoginData> {
	LoginCallback(R2LoginHelper owner) {
		this.owner = owner;
	}
	
	final R2LoginHelper owner;
	
	@Override
	public void onSuccess(ResponseLoginData data) {
		onLoginData(data);
	}
	
	public void onLoginData(ResponseLoginData loginData) {
		owner.loginResponse = loginData;
		owner.postLoginSuccess();
	}
	
	@Override
	public void onCancel() {
		// A cancel goes through postLoginCancel. onError instead stores the reason and goes through
		// postLoginFailure.
		owner.postLoginCancel();
	}
	
	@Override
	public void onError(R2Error reason) {
		// The reason is stored before postLoginFailure runs, so it is already on the helper when
		// that method is called.
		owner.error = reason;
		owner.postLoginFailure();
	}
}
