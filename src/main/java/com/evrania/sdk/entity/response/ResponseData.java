package com.evrania.sdk.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply: a JSON object with "code" ("0" is success) and "msg". A reply that is not JSON
 * leaves both null.
 */
public class ResponseData {
	protected JSONObject json = new JSONObject();
	private String code = null;
	private String msg = null;

	public ResponseData(String responseString) {
		try {
			json = new JSONObject(responseString);
			code = json.optString("code", null);
			msg = json.optString("msg", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
