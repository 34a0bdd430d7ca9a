/*
 * Login kinds, each paired with the short string code that getValue returns.
 */
package com.evrania.sdk.config;

public enum LoginType {
	TOKEN("token"),

	THIRD_PARTY("open"),

	R2("r2"),

	FIRST_TEMP("tmp"),

	UNKNOWN("unknown");

	private String value = "";

	private LoginType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
