/*
 * Background task that calls the helper's login request with executeSync in doInBackground. It
 * then hands the result to the helper's deliverLogin from onPostResult; getActivity supplies the
 * helper's activity to the base task.
 */
package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.entity.response.ResponseLoginData;

class LoginSyncTask extends BackgroundTask<ResponseLoginData> {
	LoginSyncTask(R2LoginHelper owner) {
		this.owner = owner;
	}
	
	final R2LoginHelper owner;
	
	@Override
	protected ResponseLoginData doInBackground() {
		return loadLoginData();
	}
	
	protected ResponseLoginData loadLoginData() {
		// When no login request is set, the task returns null, and that null still reaches
		// deliverLogin.
		if (null == owner.loginRequest) {
			return null;
		}
		
		return owner.loginRequest.executeSync();
	}
	
	@Override
	protected void onCancelled() {
		
	}

	@Override
	protected void onPostResult(ResponseLoginData data) {
		deliverLogin(data);
	}
	
	protected void deliverLogin(ResponseLoginData loginData) {
		owner.deliverLogin(loginData);
	}

	@Override
	public Activity getActivity() {
		return owner.activity;
	}
}
