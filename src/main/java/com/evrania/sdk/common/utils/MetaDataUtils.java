/*
 * Reads the game id, channel id and platform from the manifest meta-data, all through one private
 * helper that never throws.
 */
package com.evrania.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrania.sdk.config.MetaDataKeys;

/**
 * Reads the game's settings from the meta-data of its manifest's application; "" when unset.
 */
public final class MetaDataUtils {

	public static String getGameId(Context context) {
		return get(context, MetaDataKeys.GAME_ID_KEY);
	}

	public static String getChannelId(Context context) {
		return get(context, MetaDataKeys.CHANNEL_ID_KEY);
	}

	public static String getOpPlatform(Context context) {
		return get(context, MetaDataKeys.OP_PLATFORM_KEY);
	}

	/**
	 * Each call asks the package manager again; nothing is cached.
	 */
	private static String get(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// String.valueOf turns non-string meta-data into text, so an integer meta-data
				// value of 1234 becomes "1234".
				return String.valueOf(metaData.get(key));
			}
		} catch (Exception e) {
			// A lookup failure is printed and falls through to "".
			e.printStackTrace();
		}
		return "";
	}
}
