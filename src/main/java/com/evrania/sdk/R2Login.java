/*
 * The caller picks a login kind by calling one init method on the shared LoginRequest and sets the
 * address with setRequestUrl, then sends with R2ApiRequest's executeSync or executeAsync. The
 * reply text becomes a ResponseLoginData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.LoginRequest;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseLoginData;

/**
 * A login of any kind; an init method builds the body and setRequestUrl names the address.
 */
public class R2Login extends R2ApiRequest {
	private final LoginRequest loginRequest;
	/**
	 * Stays empty unless setRequestUrl is called before the request is sent.
	 */
	private String requestUrl = "";

	public R2Login(Context context, R2Callback<ResponseLoginData> callback) {
		super(context, callback);
		loginRequest = new LoginRequest(context);
	}

	public void initR2AccountLoginData(String account, String pwd) {
		loginRequest.initR2(account, pwd);
	}

	public void initThirdPartyUidLoginData(String uid, String type) {
		loginRequest.initThirdParty(uid, type);
	}

	public void initTokenLoginData(String token, String uid, String type) {
		loginRequest.initToken(token, uid, type);
	}

	public void initNewTempLoginData() {
		loginRequest.initTemp();
	}

	public void initOldTempLoginData(String oldAccount, String uid, String type) {
		loginRequest.initOldId(oldAccount, uid, type);
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	@Override
	public ResponseLoginData executeSync() {
		// The cast holds because handleResponse returns only a ResponseLoginData or null.
		return (ResponseLoginData) super.executeSync();
	}

	@Override
	public String requestUrl() {
		return requestUrl;
	}

	@Override
	public BaseRequest requestData() {
		return loginRequest;
	}

	@Override
	public ResponseData handleResponse(String responseBody) {
		// A null or empty reply gives null, which executeSync passes on as "no reply".
		if (responseBody == null || "".equals(responseBody)) {
			return null;
		}
		return new ResponseLoginData(responseBody);
	}

	@Override
	public int requestTime() {
		// Sent once, with no retry.
		return 1;
	}
}
