/*
 * Contract for types that convert to and from a named JSONObject.
 */
package com.evrania.sdk.json;

import org.json.JSONObject;

public interface JsonSerializable {
	JSONObject buildJson();
	void parseJson(JSONObject json);
	String getMyJsonName();
}
