/*
 * Immutable error of a Google login: a code and a description, both set once in the constructor.
 */
package com.evrania.sdk.google.login.entity;

public class GoogleLoginError {
	private final String code;
	private final String description;

	public GoogleLoginError(String code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}
}
