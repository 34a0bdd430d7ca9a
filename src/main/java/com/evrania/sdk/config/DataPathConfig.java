/*
 * Holds the relative data directory path as one shared constant.
 */
package com.evrania.sdk.config;

public final class DataPathConfig {
	public static final String DATA_PATH = "android/data/rt";
}
