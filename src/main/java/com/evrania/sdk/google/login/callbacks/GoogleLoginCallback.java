/*
 * Callback for a Google login, with one method each for cancel, error and success.
 */
package com.evrania.sdk.google.login.callbacks;

import com.evrania.sdk.google.login.entity.GoogleLoginError;
import com.evrania.sdk.google.login.entity.GoogleLoginResult;

public interface GoogleLoginCallback {
	void onCancel();

	void onError(GoogleLoginError error);

	void onSuccess(GoogleLoginResult result);
}
