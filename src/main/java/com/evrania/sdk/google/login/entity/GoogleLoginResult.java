/*
 * Immutable result of a Google login: the Google uid and display name, fixed by the constructor
 * and read back through getters.
 */
package com.evrania.sdk.google.login.entity;

public class GoogleLoginResult {
	private final String googleUid;
	private final String googleDisplayName;

	public GoogleLoginResult(String googleUid, String googleDisplayName) {
		this.googleUid = googleUid;
		this.googleDisplayName = googleDisplayName;
	}

	public String getGoogleUid() {
		return googleUid;
	}

	public String getGoogleDisplayName() {
		return googleDisplayName;
	}
}
