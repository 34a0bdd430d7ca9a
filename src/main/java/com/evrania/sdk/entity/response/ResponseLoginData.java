package com.evrania.sdk.entity.response;

/**
 * The reply of a login or a register: the account's uid and a new login token, with the ids
 * bound to it.
 */
public class ResponseLoginData extends ResponseData {

	public ResponseLoginData(String responseString) {
		super(responseString);
	}

	public String getR2Uid() {
		return json.optString("uid");
	}

	public String getToken() {
		return json.optString("token");
	}

	public String getFBUid() {
		return json.optString("fbuid");
	}

	public String getGPUid() {
		return json.optString("gpuid");
	}

	public String getBoundR2Account() {
		return json.optString("bound_account");
	}

	public String getR2UserName() {
		return json.optString("username");
	}

	public String getR2EmailAccount() {
		return json.optString("email");
	}

	@Override
	public String toString() {
		return "ResponseLoginData [code=" + getCode() + ", msg=" + getMsg() + ", uid=" + getR2Uid()
				+ ", fbuid=" + getFBUid() + ", gpuid=" + getGPUid() + ", username=" + getR2UserName()
				+ "]";
	}
}
