package com.evrania.sdk.entity.response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The reply of a query of the ids bound together: the account's uid and its third-party uids by
 * type.
 */
public class ResponseQueryIdsRelationshipData extends ResponseData {

	public ResponseQueryIdsRelationshipData(String responseString) {
		super(responseString);
	}

	public String getR2Uid() {
		return json.optString("uid");
	}

	/**
	 * @return the third-party uid of each type bound to the account, keyed by type
	 */
	public Map<String, String> getThirdPartyUids() {
		return readMap(json.optJSONObject("openids"));
	}

	static Map<String, String> readMap(JSONObject object) {
		Map<String, String> map = new HashMap<String, String>();
		if (object != null) {
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		}
		return map;
	}
}
