/*
 * Adds nothing to ResponseData, which parses the reply's code and msg.
 */
package com.evrania.sdk.entity.response;

public class ResponseResetPasswordData extends ResponseData {

	public ResponseResetPasswordData(String responseString) {
		super(responseString);
	}
}
