package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * Queries by the uid ("muid") when one is given, or else by a third-party uid ("openid") and the
 * app code of its channel ("openType").
 */
public class QueryIdsRelationshipBody extends MuidOrOpenIdRequest {

	public QueryIdsRelationshipBody(Context context) {
		super(context);
	}

	public void setR2Uid(String r2Uid) {
		setMuid(r2Uid);
	}

	public void setThirdPartyUid(String thirdPartyUid) {
		setOpenId(thirdPartyUid);
	}

	public void setThirdPartyAppCode(String thirdPartyAppCode) {
		setOpenType(thirdPartyAppCode);
	}
}
