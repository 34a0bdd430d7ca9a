/*
 * Preference file name and the key names stored in it.
 */
package com.evrania.sdk.config;

public final class PrefKeys {

	public static final String PREF_NAME = "UserInfoR2";
	
	public static final String KEY_ACCOUNT = "account";
	
	public static final String KEY_R2AC = "r2ac";
	public static final String KEY_NACCT = "nacct";
	/**
	 * This is the same string as KEY_R2AC, so both constants address one entry.
	 */
	public static final String KEY_R2AC_COPY = "r2ac";
}
