package com.evrania.sdk.callbacks;

/**
 * The answer of R2SDK.bindR2AccountWithLoginUI.
 */
public interface R2BindAccountCallback {
	void onSuccess();

	void onCancel();
}
