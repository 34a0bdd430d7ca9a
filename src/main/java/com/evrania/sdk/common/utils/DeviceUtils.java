/*
 * Static readers of device facts: model, OS release, locale language, Android id, active network
 * type and screen metrics. They come from Build, Settings.Secure and the context's resources.
 * getDeviceInfo builds the DeviceInfo object that requests carry.
 */
package com.evrania.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.evrania.sdk.entity.DeviceInfo;

/**
 * What the requests tell the server of this device.
 */
public final class DeviceUtils {

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getLocaleLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * @return the type of the active network, or "" without one or without the permission
	 */
	public static String getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which maps to "".
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info == null ? "" : info.getTypeName();
		} catch (Exception e) {
			return "";
		}
	}

	public static int getPixelsInWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getPixelsInHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getPixelsPerDot(Context context) {
		// densityDpi is dots per inch, for example 480 on an xxhdpi screen.
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		return new DeviceInfo(context);
	}
}
