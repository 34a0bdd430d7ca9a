/*
 * Sends a token login body built from the saved login token, the channel's user id and its
 * application id to the bind-third-party address. The reply is parsed as
 * ResponseBindThirdPartyUidData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.LoginRequest;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseData;

/**
 * Binds a third-party uid of a channel to the account of the saved login token.
 */
public class R2ThirdPartyUidBind extends R2ApiRequest {
	private final LoginRequest requestBody;

	public R2ThirdPartyUidBind(Context context, String channelApplicationId,
			String channelUserUniqueId, String accessTokenOfChannel,
			R2Callback<ResponseBindThirdPartyUidData> callback) {
		super(context, callback);
		requestBody = new LoginRequest(context);
		// The token is read once, at construction, so a token saved later is not sent; with none
		// saved it is "". The channel user id fills the uid slot and the application id fills the
		// type slot.
		requestBody.initToken(R2LoginTokenUtil.getLoginToken(context), channelUserUniqueId,
				channelApplicationId);
	}

	@Override
	public ResponseBindThirdPartyUidData executeSync() {
		// The cast holds because handleResponse returns only a ResponseBindThirdPartyUidData or
		// null.
		return (ResponseBindThirdPartyUidData) super.executeSync();
	}

	@Override
	public String requestUrl() {
		return R2RequestURL.BIND_THIRD_PARTY_UID.getUrl();
	}

	@Override
	public BaseRequest requestData() {
		return requestBody;
	}

	@Override
	public ResponseData handleResponse(String responseBody) {
		// A null or empty reply gives null.
		if (responseBody == null || "".equals(responseBody)) {
			return null;
		}
		return new ResponseBindThirdPartyUidData(responseBody);
	}

	@Override
	public int requestTime() {
		// Sent once, with no retry.
		return 1;
	}
}
