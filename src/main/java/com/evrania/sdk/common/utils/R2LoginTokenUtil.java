package com.evrania.sdk.common.utils;

import android.content.Context;
import android.os.Environment;

import com.evrania.sdk.config.R2Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The login token of the last successful login. It is written to the new token files, on
 * external storage when it is mounted and in the app's files dir; it is read from the new files
 * first, then from the old ones.
 */
public final class R2LoginTokenUtil {

	/**
	 * @return the saved token, or "" when none is saved
	 */
	public static String getLoginToken(Context context) {
		String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
		String[] paths = { R2Constants.getNewTokenSavePath(context),
				filesDir + R2Constants.getNewTokenSaveName(), R2Constants.getTokenSavePath(context),
				filesDir + R2Constants.getTokenSaveName() };
		for (String path : paths) {
			String token = read(path);
			if (R2Checker.isStringNotNullAndEmpty(token)) {
				return token;
			}
		}
		return "";
	}

	public static void saveOrUpdateLoginToken(Context context, String token) {
		if (R2Checker.isStringNullOrEmpty(token)) {
			return;
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			write(R2Constants.getNewTokenSavePath(context), token);
		}
		write(context.getFilesDir().getAbsolutePath() + File.separator
				+ R2Constants.getNewTokenSaveName(), token);
	}

	private static String read(String path) {
		try {
			File file = new File(path);
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()),
					StandardCharsets.UTF_8).trim() : "";
		} catch (Exception e) {
			R2Logger.e("cannot read the token file " + path);
			return "";
		}
	}

	private static void write(String path, String token) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(token.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			R2Logger.e("cannot write the token file " + path);
		}
	}
}
