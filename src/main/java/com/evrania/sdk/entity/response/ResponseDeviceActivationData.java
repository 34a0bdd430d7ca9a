/*
 * Adds nothing to ResponseData, which parses the reply's code and msg.
 */
package com.evrania.sdk.entity.response;

public class ResponseDeviceActivationData extends ResponseData {

	public ResponseDeviceActivationData(String responseString) {
		super(responseString);
	}
}
