/*
 * Adds nothing to ResponseData, which parses the reply's code and msg.
 */
package com.evrania.sdk.entity.response;

public class ResponseBindR2AccountData extends ResponseData {

	public ResponseBindR2AccountData(String responseString) {
		super(responseString);
	}
}
