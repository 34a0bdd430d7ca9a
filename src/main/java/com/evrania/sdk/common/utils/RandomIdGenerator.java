/*
 * Random id: a UUID's 32 lowercase hex digits, without hyphens.
 */
package com.evrania.sdk.common.utils;

import java.util.UUID;

public final class RandomIdGenerator {

	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
