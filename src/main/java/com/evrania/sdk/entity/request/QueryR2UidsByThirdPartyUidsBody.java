/*
 * Builds the request for the accounts behind several third-party uids. The setters keep a uid set
 * and its type, and fillParams writes them into the inherited JSON body as an "openids" array and
 * an "openType" string.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;

/**
 * Queries the accounts behind a set of third-party uids ("openids") of one type ("openType").
 */
public class QueryR2UidsByThirdPartyUidsBody extends BaseRequest {

	private static final String KEY_OPEN_IDS = "openids";
	private static final String KEY_OPEN_TYPE = "openType";

	private HashSet<String> thirdPartyUids = new HashSet<String>();
	private String tpType = "";

	public QueryR2UidsByThirdPartyUidsBody(Context context) {
		super(context);
	}

	public void setThirdPartyUids(HashSet<String> thirdPartyUids) {
		this.thirdPartyUids = thirdPartyUids;
	}

	public void setTpType(String tpType) {
		this.tpType = tpType;
	}

	@Override
	public void fillParams() {
		if (body != null) {
			try {
				// Unset fields go out as [] and "", from the field defaults.
				body.put(KEY_OPEN_IDS, new JSONArray(thirdPartyUids));
				body.put(KEY_OPEN_TYPE, tpType);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
	}
}
