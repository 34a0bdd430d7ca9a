/*
 * Key-name constants for metadata entries: game ID, channel ID, platform, the Google IAB public
 * key and the user-terms URL.
 */
package com.evrania.sdk.config;

public final class MetaDataKeys {

	public static final String GAME_ID_KEY = "R2_GAME_ID";

	public static final String CHANNEL_ID_KEY = "R2_CHANNEL_ID";

	public static final String OP_PLATFORM_KEY = "R2_OP_PLATFORM";

	public static final String GOOGLE_IAB_KEY = "GOOGLE_IAB_PUBLIC_KEY";
	
	public static final String USER_TERMS_URL_KEY = "R2_USER_TERMS_URL";
}
