/*
 * Builds the device activation request: setClientId stores the id, and fillParams later copies it
 * into the JSON body inherited from BaseRequest under "clientid". A JSONException is printed and
 * swallowed.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

/**
 * Activates the device with its client id.
 */
public class DeviceActivationBody extends BaseRequest {

	private static final String KEY_CLIENT_ID = "clientid";

	private String clientId = "";

	public DeviceActivationBody(Context context) {
		super(context);
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public void fillParams() {
		// With no body, or an id that R2Checker rejects, the key is left out of the request.
		if (body != null && R2Checker.isStringNotNullAndEmpty(clientId)) {
			try {
				body.put(KEY_CLIENT_ID, clientId);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}
}
