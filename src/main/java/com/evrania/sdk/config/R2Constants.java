package com.evrania.sdk.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the login token is kept: a file under DataPathConfig.DATA_PATH on external storage and
 * one of the same name in the app's files dir, each in an old and a new version.
 */
public final class R2Constants {

	public static String getTokenSaveName() {
		return "r2token";
	}

	public static String getNewTokenSaveName() {
		return "r2token_v2";
	}

	public static String getTokenSavePath(Context context) {
		return externalPath(context, getTokenSaveName());
	}

	public static String getNewTokenSavePath(Context context) {
		return externalPath(context, getNewTokenSaveName());
	}

	private static String externalPath(Context context, String name) {
		return Environment.getExternalStorageDirectory() + File.separator + DataPathConfig.DATA_PATH
				+ File.separator + context.getPackageName() + File.separator + name;
	}
}
