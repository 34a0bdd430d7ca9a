package com.evrania.sdk.common.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public final class ToastUtils {

	/**
	 * Toasts are hidden while the app's notifications are turned off.
	 */
	public static boolean canShowToast(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
