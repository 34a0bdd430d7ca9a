package com.evrania.sdk.entity.response;

import java.util.Map;

/**
 * The reply of a query of the accounts behind a set of third-party uids.
 */
public class ResponseQueryR2UidsByTPUidsData extends ResponseData {

	public ResponseQueryR2UidsByTPUidsData(String responseString) {
		super(responseString);
	}

	/**
	 * @return the uid of the account bound to each third-party uid that has one, keyed by the
	 *         third-party uid
	 */
	public Map<String, String> getR2Uids() {
		return ResponseQueryIdsRelationshipData.readMap(json.optJSONObject("uids"));
	}
}
