/*
 * Immutable result of a Google Games login: the Google uid and display name, fixed by the
 * constructor and read back through getters.
 */
package com.evrania.sdk.google.games.entity;

public class R2GoogleGamesLoginResult {
	private final String googleUid;
	private final String googleDisplayName;

	public R2GoogleGamesLoginResult(String googleUid, String googleDisplayName) {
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
