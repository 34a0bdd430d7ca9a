package com.evrania.sdk.config;

/**
 * The account server's addresses. The base address is the system property r2.server, on this
 * machine by default.
 */
public enum R2RequestURL {
	LOGIN("/login"),
	OLD_ACCOUNT_LOGIN("/login/old"),
	REGISTER("/register"),
	RESET_PASSWORD("/password/reset"),
	BIND_R2_ACCOUNT_TO_R2_UID("/bind/account"),
	BIND_NEW_REGISTERED_ACCOUNT_TO_R2_UID("/bind/new-account"),
	BIND_THIRD_PARTY_UID("/bind/third-party"),
	QUERY_IDS_RELATIONSHIP("/query/ids"),
	QUERY_R2_UIDS_BY_THIRD_PARTY_UIDS("/query/uids"),
	DEVICE_ACTIVATION("/device/activate"),
	FIND_PWD_BY_EMAIL("/password/mail");

	public static final String SERVER_PROPERTY = "r2.server";

	private final String path;

	R2RequestURL(String path) {
		this.path = path;
	}

	public String getUrl() {
		return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080") + path;
	}
}
