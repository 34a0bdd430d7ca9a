package com.evrania.sdk.callbacks;

/**
 * The answer of R2SDK.requestPermission.
 */
public interface R2RequestPermissionCallback {
	void onGranted(String[] permissions);

	void onDenied(String[] permissions);
}
