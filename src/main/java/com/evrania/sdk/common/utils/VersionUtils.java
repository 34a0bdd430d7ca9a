/*
 * Checks whether the running device and the app's targetSdkVersion are at API 23 or later.
 */
package com.evrania.sdk.common.utils;

import android.content.Context;
import android.os.Build;

public final class VersionUtils {

	public static boolean isSdkAtLeast23() {
		return Build.VERSION.SDK_INT >= 23;
	}

	public static boolean isTargetSdkAtLeast23(Context context) {
		return context.getApplicationInfo().targetSdkVersion >= 23;
	}
}
