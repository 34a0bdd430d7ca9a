package com.evrania.sdk.callbacks;

import com.evrania.sdk.entity.R2Error;

/**
 * The answer of an SDK call: onSuccess with the data, onCancel when no reply came, onError with
 * the server's code and message.
 */
public interface R2Callback<T> {
	void onSuccess(T data);

	void onCancel();

	void onError(R2Error error);
}
