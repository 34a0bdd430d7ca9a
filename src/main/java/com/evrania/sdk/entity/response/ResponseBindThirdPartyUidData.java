/*
 * Adds nothing to ResponseData, which parses the reply's code and msg.
 */
package com.evrania.sdk.entity.response;

public class ResponseBindThirdPartyUidData extends ResponseData {

	public ResponseBindThirdPartyUidData(String responseString) {
		super(responseString);
	}
}
