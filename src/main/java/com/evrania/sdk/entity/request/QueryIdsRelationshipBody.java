package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * Queries by the uid ("muid") when one is given, or else by a third-party uid ("openid", the
 * invitee) of a type ("openType", the inviter).
 */
public class QueryIdsRelationshipBody extends MuidOrOpenIdRequest {

	public QueryIdsRelationshipBody(Context context) {
		super(context);
	}

	public void setR2Uid(String r2Uid) {
		setMuid(r2Uid);
	}

	public void setInviteeR2Uid(String inviteeR2Uid) {
		setOpenId(inviteeR2Uid);
	}

	public void setInviterR2Uid(String inviterR2Uid) {
		setOpenType(inviterR2Uid);
	}
}
