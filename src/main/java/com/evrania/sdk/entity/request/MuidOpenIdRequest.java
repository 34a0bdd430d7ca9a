/*
 * Request that pairs a muid with a third-party openid and openType. fillParams sends muid and
 * openid each when non-empty, but openType depends on openid and is written only inside the openid
 * branch.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

public class MuidOpenIdRequest extends BaseRequest {

	private static final String KEY_MUID = "muid";
	private static final String KEY_OPEN_ID = "openid";
	private static final String KEY_OPEN_TYPE = "openType";
	private String muid = "";
	private String openId = "";
	private String openType = "";

	public MuidOpenIdRequest(Context context) {
		super(context);
	}

	public MuidOpenIdRequest(Context context, String muid, String openId,
			String open_type) {
		super(context);

		this.muid = muid;
		this.openId = openId;
		this.openType = open_type;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String open_id) {
		this.openId = open_id;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String open_type) {
		this.openType = open_type;
	}

	@Override
	public void fillParams() {
		if (body != null) {
			// muid does not depend on the openid pair, so both can appear in one body.
			if (R2Checker.isStringNotNullAndEmpty(muid)) {
				try {
					body.put(KEY_MUID, muid);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			// For example, an empty openId with openType "fb" sends neither key, while openId "o1"
			// with openType "fb" sends both.
			if (R2Checker.isStringNotNullAndEmpty(openId)) {
				try {
					body.put(KEY_OPEN_ID, openId);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

				if (R2Checker.isStringNotNullAndEmpty(openType)) {
					try {
						body.put(KEY_OPEN_TYPE, openType);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
