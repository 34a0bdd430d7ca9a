/*
 * Callback for a Google Games login, with one method each for cancel, error and success.
 */
package com.evrania.sdk.google.games.callbacks;

import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginError;
import com.evrania.sdk.google.games.entity.R2GoogleGamesLoginResult;

public interface R2GoogleGamesLoginCallback {
	void onCancel();

	void onError(R2GoogleGamesLoginError error);

	void onSuccess(R2GoogleGamesLoginResult result);
}
