/*
 * Request that sends a muid together with a mail and a password. The three values are independent:
 * fillParams adds each non-empty one under muid, mail or pwd and leaves out the rest, so with an
 * empty muid only mail and pwd are sent.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

public class MuidMailPwdLoginRequest extends BaseRequest {

	private static final String KEY_MUID = "muid";
	private static final String KEY_MAIL = "mail";
	private static final String KEY_PWD = "pwd";

	private String muid = "";
	private String mail = "";
	private String pwd = "";

	public MuidMailPwdLoginRequest(Context context) {
		super(context);
	}

	/**
	 * Assigns the fields directly; nothing enters the body until fillParams is called.
	 */
	public MuidMailPwdLoginRequest(Context context, String muid, String mail,
			String pwd) {
		super(context);

		this.muid = muid;
		this.mail = mail;
		this.pwd = pwd;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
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
		// Keys are added but never removed, so running fillParams again after blanking a field
		// keeps its old value in body.
		if (body != null) {
			if (R2Checker.isStringNotNullAndEmpty(muid)) {
				try {
					body.put(KEY_MUID, muid);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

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
