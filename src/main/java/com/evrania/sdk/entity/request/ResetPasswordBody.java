package com.evrania.sdk.entity.request;

import android.content.Context;

/**
 * The reset password request: the account goes as "mail".
 */
public class ResetPasswordBody extends MailRequest {

	public ResetPasswordBody(Context context) {
		super(context);
	}

	public void setAccount(String account) {
		setMail(account);
	}
}
