/*
 * Request that identifies the user by either muid or a third-party openid. fillParams writes muid
 * when it is non-empty, and falls back to openid, plus openType when present, only when muid is
 * empty.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

public class MuidOrOpenIdRequest extends BaseRequest {

	private static final String KEY_MUID = "muid";
	private static final String KEY_OPEN_ID = "openid";
	private static final String KEY_OPEN_TYPE = "openType";
	private String muid = "";
	private String openId = "";
	private String openType = "";

	public MuidOrOpenIdRequest(Context context) {
		super(context);
	}

	public MuidOrOpenIdRequest(Context context, String muid, String openId,
			String openType) {
		super(context);

		this.muid = muid;
		this.openId = openId;
		this.openType = openType;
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

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	@Override
	public void fillParams() {
		if (body != null) {
			// muid takes priority: muid "u1" with openId "o1" puts only muid in the body, while an
			// empty muid puts openid o1.
			if (R2Checker.isStringNotNullAndEmpty(muid)) {
				try {
					body.put(KEY_MUID, muid);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			} else if (R2Checker.isStringNotNullAndEmpty(openId)) {
				try {
					body.put(KEY_OPEN_ID, openId);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

				// openType goes only alongside openid, and only in the fallback branch.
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
