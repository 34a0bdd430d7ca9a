package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.BindR2AccountRequestBody;
import com.evrania.sdk.entity.response.ResponseBindR2AccountData;
import com.evrania.sdk.entity.response.ResponseData;

/**
 * Binds an account name and password to a given uid. The body is built once, in the constructor.
 */
public class BindR2AccountRequest extends R2ApiRequest {

	/**
	 * bind an account to the given uid.
	 * @param c
	 * @param boundR2UidFromThirdPartyUid the uid to bind the account to
	 * @param accountName the account name
	 * @param password the password of the account
	 * @param callback
	 */
	public BindR2AccountRequest(Context c, 
			final String boundR2UidFromThirdPartyUid,
			final String accountName, 
			final String password,
			R2Callback<ResponseBindR2AccountData> callback) {
		super(c, callback);
		request = new BindR2AccountRequestBody(getContext());
		request.setBoundR2Uid(boundR2UidFromThirdPartyUid);
		request.setAccountName(accountName);
		request.setPassword(password);
	}

	/**
	 * Field initializers run after super() returns and before the rest of the constructor body. So
	 * this null does not overwrite the body built above, but the field is still null while the
	 * superclass constructor runs.
	 */
	private BindR2AccountRequestBody request = null;
	
	public BindR2AccountRequestBody getRequest() {
		return request;
	}
	
	private ResponseBindR2AccountData response = null;

	@Override
	public String requestUrl() {
		return R2RequestURL.BIND_R2_ACCOUNT_TO_R2_UID.getUrl();
	}

	@Override
	public BaseRequest requestData() {
		return getRequest();
	}

	/**
	 * Null or empty input returns the last parsed response, which is null unless an earlier parse
	 * succeeded.
	 */
	public ResponseBindR2AccountData parseResponse(String r) {
		if (null == r || "".equals(r))
			return response;

		response = new ResponseBindR2AccountData(r);
		
		return response;
	}

	@Override
	public ResponseData handleResponse(String r) {
		return parseResponse(r);
	}

	@Override
	public int requestTime() {
		return 1;
	}
}
