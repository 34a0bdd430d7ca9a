package com.evrania.sdk.common.utils;

import android.content.Context;

/**
 * Looks the SDK's resources up by name; 0 when there is none.
 */
public final class ResourceUtils {

	public static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}
}
