/*
 * Holds an account and password pair and moves it to and from R2AccountStore as a two-key JSON
 * string. A pair is valid only when both parts are non-empty by R2Checker. Loading returns null
 * for invalid data and saving skips invalid pairs, so this class only writes complete pairs.
 */
package com.evrania.sdk.entity;

import android.content.Context;

import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.R2AccountStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * r2帐号信息
 * 
 */
public class R2Account {

	private String account = "";
	private String password = "";

	public R2Account() {
		this.account = "";
		this.password = "";
	}

	/**
	 * Malformed JSON leaves both fields empty and the object invalid; a missing key also becomes
	 * an empty string through optString.
	 */
	public R2Account(String json) {
		try {
			JSONObject jsonObj = new JSONObject(json);

			this.account = jsonObj.optString("account", "");
			this.password = jsonObj.optString("password", "");
		} catch (JSONException e) {
			e.printStackTrace();

			this.account = "";
			this.password = "";
		}
	}

	public R2Account(String account, String pass) {
		this.account = account;
		this.password = pass;
	}

	public static R2Account loadAccount(Context context) {
		// Returns null, not an empty account, for blank stored text or a missing part; for
		// example, {"account":"a"} loads to null because the password is empty.
		R2Account account = null;

		String content = R2AccountStore.load(context);
		if (R2Checker.isStringNotNullAndEmpty(content)) {
			account = new R2Account(content);
			if (!account.isValid()) {
				account = null;
			}
		}

		return account;
	}

	public static void saveAccount(Context context, R2Account acct) {
		// A null context, a null account or an invalid pair is skipped without error.
		if (context != null && acct != null && acct.isValid()) {
			JSONObject json = acct.toJson();
			if (json != null) {
				R2AccountStore.save(context, json.toString());
			}
		}
	}

	public static void saveCredentials(Context context, String account,
			String pwd) {
		// Both strings must be non-empty, or the call does nothing.
		if (!R2Checker.isStringNullOrEmpty(account)
				&& !R2Checker.isStringNullOrEmpty(pwd)) {
			saveAccount(context, new R2Account(account, pwd));
		}
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String pass) {
		this.password = pass;
	}

	public boolean isValid() {
		return !(R2Checker.isStringNullOrEmpty(account) || R2Checker
				.isStringNullOrEmpty(password));
	}

	public JSONObject toJson() {
		// This uses the same rule as isValid, so an invalid account never produces JSON.
		if (R2Checker.isStringNullOrEmpty(account)
				|| R2Checker.isStringNullOrEmpty(password)) {
			return null;
		}

		JSONObject json = new JSONObject();

		try {
			json.put("account", account);
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();

			json = null;
		}

		return json;
	}

	@Override
	public String toString() {
		return "R2Account [account=" + account + ", password=" + password
				+ "]";
	}
}
