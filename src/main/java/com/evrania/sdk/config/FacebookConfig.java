/*
 * Holds one key-name constant for the Facebook token.
 */
package com.evrania.sdk.config;

public final class FacebookConfig {

	public static final String FACEBOOK_TOKEN_KEY = "R2_FACEBOOK_TOKEN";
}
