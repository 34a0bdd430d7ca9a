/*
 * Builds the body of a login request for one of several login modes. Each init method calls reset
 * first, which blanks every field and removes every login key from the inherited body. It then
 * sets the LoginType code and the fields that mode needs, and fillParams copies only the non-empty
 * fields into body. Calling an init method before fillParams keeps keys from an earlier mode out
 * of a reused request.
 */
package com.evrania.sdk.entity.request;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.config.LoginType;

import org.json.JSONException;

public class LoginRequest extends BaseRequest {

	/**
	 * Body key names; fillParams adds a key and reset removes it.
	 */
	private static final String KEY_TYPE = "type";
	private static final String KEY_OPEN_ID = "openid";
	private static final String KEY_OPEN_TYPE = "openType";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_OLD_ID = "oldid";
	private static final String KEY_MAIL = "mail";
	private static final String KEY_PWD = "pwd";

	private String type = "";
	private String openId = "";
	private String openType = "";
	private String token = "";
	private String oldId = "";
	private String mail = "";
	private String pwd = "";

	public LoginRequest(Context context) {
		super(context);
	}

	/**
	 * Removing the keys matters because fillParams only adds; without this, a token from initToken
	 * would still be sent after a later initR2.
	 */
	private void reset() {
		this.type = "";
		this.openId = "";
		this.openType = "";
		this.token = "";
		this.oldId = "";
		this.mail = "";
		this.pwd = "";
		for (String key : new String[] { KEY_TYPE, KEY_OPEN_ID, KEY_OPEN_TYPE, KEY_TOKEN,
				KEY_OLD_ID, KEY_MAIL, KEY_PWD }) {
			body.remove(key);
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void initThirdParty(String openId, String openType) {
		this.reset();

		this.setType(LoginType.THIRD_PARTY.getValue());
		this.setOpenId(openId);
		this.setOpenType(openType);
	}

	/**
	 * For example, initToken("t1", "o1", "fb") followed by fillParams gives type token, token t1,
	 * openid o1 and openType fb.
	 */
	public void initToken(String token, String openId, String openType) {
		this.reset();

		this.setType(LoginType.TOKEN.getValue());
		this.setToken(token);
		this.setOpenId(openId);
		this.setOpenType(openType);
	}

	public String getOpenId() {
		return this.openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/**
	 * Sends type r2 with mail and pwd, and no openid or token.
	 */
	public void initR2(String mail, String pwd) {
		this.reset();

		this.setType(LoginType.R2.getValue());
		this.setMail(mail);
		this.setPwd(pwd);
	}

	/**
	 * This sets no type, and reset has cleared it, so fillParams sends only oldid, openid and
	 * openType.
	 */
	public void initOldId(String oldId, String openId, String openType) {
		this.reset();

		this.setOldId(oldId);
		this.setOpenId(openId);
		this.setOpenType(openType);
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	@Override
	public void fillParams() {
		// Keys are never removed here, so blanking a field only through its setter leaves its
		// earlier value in body.
		if (body != null) {
			if (R2Checker.isStringNotNullAndEmpty(type)) {
				try {
					body.put(KEY_TYPE, type);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			if (R2Checker.isStringNotNullAndEmpty(openId)) {
				try {
					body.put(KEY_OPEN_ID, openId);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}

				// openType is sent only together with a non-empty openId; an openType on its own
				// is dropped.
				if (R2Checker.isStringNotNullAndEmpty(openType)) {
					try {
						body.put(KEY_OPEN_TYPE, openType);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				}
			}

			if (R2Checker.isStringNotNullAndEmpty(token)) {
				try {
					body.put(KEY_TOKEN, token);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
			}

			if (R2Checker.isStringNotNullAndEmpty(oldId)) {
				try {
					body.put(KEY_OLD_ID, oldId);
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

	public void setToken(String token) {
		this.token = token;
	}

	public void setOldId(String oldId) {
		this.oldId = oldId;
	}

	public String getToken() {
		return this.token;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getOldId() {
		return this.oldId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMail() {
		return this.mail;
	}

	public String getPwd() {
		return this.pwd;
	}

	/**
	 * After reset, only type tmp is sent.
	 */
	public void initTemp() {
		this.reset();

		this.setType(LoginType.FIRST_TEMP.getValue());
	}
}
