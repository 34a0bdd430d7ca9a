package com.evrania.sdk.common.utils;

import android.content.Context;

import com.evrania.sdk.DeviceActivationRequest;

/**
 * Starts the SDK: activates this device with its id, asynchronously.
 */
public final class SdkInitializer {

	public static void init(Context context) {
		new DeviceActivationRequest(context, DeviceUtils.getAndroidId(context), null).executeAsync();
	}
}
