package com.evrania.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.http.HttpRequestSender;

/**
 * A signed request to the account server. executeSync sends it on the calling thread;
 * executeAsync sends it on an ApiRequestThread and answers the callback on the main looper.
 */
public abstract class R2ApiRequest {
	private final Context context;
	final Handler handler = new Handler(Looper.getMainLooper());
	final R2Callback callback;
	final R2Error r2Error = new R2Error();

	public R2ApiRequest(Context context, R2Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * @return the typed reply, or null when no reply came
	 */
	public ResponseData executeSync() {
		String reply = HttpRequestSender.postSignedRequestWithRetry(requestData(), requestUrl(),
				requestTime());
		return handleResponse(reply);
	}

	public void executeAsync() {
		new ApiRequestThread(this).start();
	}

	public abstract String requestUrl();

	public abstract BaseRequest requestData();

	public abstract ResponseData handleResponse(String responseBody);

	/**
	 * @return how many times the request is sent before it counts as unanswered
	 */
	public abstract int requestTime();
}
