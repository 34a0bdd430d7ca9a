/*
 * Adds nothing to ResponseData, which parses the reply's code and msg.
 */
package com.evrania.sdk.entity.response;

public class ResponseBindNewRegisteredAccountData extends ResponseData {

	public ResponseBindNewRegisteredAccountData(String responseString) {
		super(responseString);
	}
}
