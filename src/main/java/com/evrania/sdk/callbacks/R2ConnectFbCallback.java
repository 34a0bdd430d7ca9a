package com.evrania.sdk.callbacks;

import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;

/**
 * The answer of R2SDK.connectFacebook: the uid was bound to the current account, or the player
 * switched to the account of that uid.
 */
public interface R2ConnectFbCallback {
	void onBindSuccess(ResponseBindThirdPartyUidData data);

	void onSwitchSuccess(ResponseLoginData data);

	void onCancel();

	void onError(R2Error error);
}
