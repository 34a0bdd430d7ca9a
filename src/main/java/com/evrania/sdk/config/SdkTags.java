/*
 * Holds the SDK-wide tag string as one constant.
 */
package com.evrania.sdk.config;

public final class SdkTags {
	public static final String TAG = "r2_sdk";
}
