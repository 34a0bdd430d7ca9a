/*
 * Request whose body carries a mail address and a password; fillParams adds each one only when it
 * passes R2Checker.isStringNotNullAndEmpty, so an empty value sends no key at all.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

public class MailPwdRequest extends BaseRequest {

	private static final String KEY_MAIL     = "mail";
	private static final String KEY_PWD      = "pwd";

	private String mail = "";
	private String pwd = "";

	public MailPwdRequest(Context context) {
		super(context);
	}

	/**
	 * Sets both fields through the setters; nothing reaches the body until fillParams runs.
	 */
	public MailPwdRequest(Context context, String mail, String pwd) {
		super(context);

		setMail(mail);
		setPwd(pwd);
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	@Override
	public void fillParams() {
		// A null inherited body means nothing is written.
		if (body != null) {
			if (R2Checker.isStringNotNullAndEmpty(mail)) {
				try {
					body.put(KEY_MAIL, mail);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			if (R2Checker.isStringNotNullAndEmpty(pwd)) {
				try {
					body.put(KEY_PWD, pwd);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
