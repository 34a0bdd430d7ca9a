package com.evrania.sdk.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs the sent text with its SHA-256 digest, in lower-case hex.
 */
public final class SignatureUtil {

	public static String sign(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(
				text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
