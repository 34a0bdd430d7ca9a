/*
 * Connect and read timeouts of 30 000 ms each, and a retry count of two.
 */
package com.evrania.sdk.config;

public final class NetworkConfig {
	public static final int CONNECT_TIMEOUT = 30 * 1000;
	public static final int READ_TIMEOUT = 30 * 1000;
	public static final int RETRY_COUNT = 2;
}
