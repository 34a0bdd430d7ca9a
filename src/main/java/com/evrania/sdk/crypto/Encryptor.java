package com.evrania.sdk.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the request text for the wire: AES with the SDK's key, carried as Base64.
 */
public final class Encryptor {
	private static final byte[] KEY = "r2-sdk-wire-key!".getBytes(StandardCharsets.UTF_8);
	private static final Encryptor INSTANCE = new Encryptor();

	public static Encryptor getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the Base64 of the encrypted text, or null when encryption fails
	 */
	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
