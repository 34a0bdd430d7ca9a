package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * Registers an account (mail, pwd) and binds it to the uid given as "muid".
 */
public class BindNewRegisteredAccountBody extends MuidMailPwdLoginRequest {

	public BindNewRegisteredAccountBody(Context context) {
		super(context);
	}

	public void setRegisteredUid(String registeredUid) {
		setMail(registeredUid);
	}

	public void setRegisteredPwd(String registeredPwd) {
		setPwd(registeredPwd);
	}

	public void setOldR2Uid(String oldR2Uid) {
		setMuid(oldR2Uid);
	}
}
