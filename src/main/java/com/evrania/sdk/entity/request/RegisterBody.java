package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * The register request: the account goes as "mail", the password as "pwd".
 */
public class RegisterBody extends MailPwdRequest {

	public RegisterBody(Context context) {
		super(context);
	}

	public void setAccount(String account) {
		setMail(account);
	}

	public void setPassword(String password) {
		setPwd(password);
	}
}
