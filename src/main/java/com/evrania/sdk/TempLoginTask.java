/*
 * Runs the helper's prepared R2Login request synchronously in the background and passes the
 * response to handleLoginResult.
 */
package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.entity.response.ResponseLoginData;

class TempLoginTask extends BackgroundTask<ResponseLoginData> {
	final TempLoginHelper owner;

	TempLoginTask(TempLoginHelper tempLoginHelper) {
		owner = tempLoginHelper;
	}

	@Override
	public Activity getActivity() {
		return owner.activity;
	}

	@Override
	protected void onPostResult(ResponseLoginData result) {
		owner.handleLoginResult(result);
	}

	@Override
	protected ResponseLoginData doInBackground() {
		// When no request has been built, the result is null, which handleLoginResult reports as a
		// network error.
		return owner.r2Login == null ? null
				: owner.r2Login.executeSync();
	}

	@Override
	protected void onCancelled() {
	}
}
