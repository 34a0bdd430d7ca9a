/*
 * Request whose body carries only a mail address, which fillParams adds when non-empty and skips
 * otherwise.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;

import org.json.JSONException;

public class MailRequest extends BaseRequest {

	private static final String KEY_MAIL     = "mail";

	private String mail = "";

	public MailRequest(Context context) {
		super(context);
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	@Override
	public void fillParams() {
		// A null body or an empty mail leaves the body unchanged.
		if (body != null) {
			if (R2Checker.isStringNotNullAndEmpty(mail)) {
				try {
					body.put(KEY_MAIL, mail);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
