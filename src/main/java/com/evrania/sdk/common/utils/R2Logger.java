/*
 * Wraps android.util.Log at debug, error and info levels under SdkTags.TAG. The debug flag is
 * checked on every call, so changing it affects the very next log call.
 */
package com.evrania.sdk.common.utils;

import android.util.Log;

import com.evrania.sdk.R2SDK;
import com.evrania.sdk.config.SdkTags;

/**
 * The SDK's log, written only while R2SDK.IS_R2_SDK_DEBUG_ON is set.
 */
public final class R2Logger {

	public static void d(String msg) {
		if (R2SDK.IS_R2_SDK_DEBUG_ON) {
			Log.d(SdkTags.TAG, msg);
		}
	}

	public static void e(String msg) {
		if (R2SDK.IS_R2_SDK_DEBUG_ON) {
			Log.e(SdkTags.TAG, msg);
		}
	}

	public static void info(String msg) {
		if (R2SDK.IS_R2_SDK_DEBUG_ON) {
			Log.i(SdkTags.TAG, msg);
		}
	}
}
