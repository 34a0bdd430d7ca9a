package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * Binds an account (mail, pwd) to the uid given as "muid".
 */
public class BindR2AccountRequestBody extends MuidMailPwdRequest {

	public BindR2AccountRequestBody(Context context) {
		super(context);
	}

	public void setBoundR2Uid(String r2Uid) {
		setMuid(r2Uid);
	}

	public void setAccountName(String accountName) {
		setMail(accountName);
	}

	public void setPassword(String password) {
		setPwd(password);
	}
}
