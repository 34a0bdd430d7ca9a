/*
 * Holds the SDK version name and integer version code constants.
 */
package com.evrania.sdk.config;

public final class VersionInfo {
	public static final String VERSION_NAME = "v4.0.0";
	
	public static final int VERSION_CODE = 400;
}
