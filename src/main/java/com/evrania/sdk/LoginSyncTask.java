package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.entity.response.ResponseLoginData;

class LoginSyncTask extends BackgroundTask {
	LoginSyncTask(R2LoginHelper owner) {
		super();
		
		this.owner = owner;
	}
	
	final R2LoginHelper owner;
	
	@Override
	protected Object doInBackground() {
		return loadLoginData();
	}
	
	protected ResponseLoginData loadLoginData() {
		ResponseLoginData loginData = null;
		// With no request set, null is returned and still delivered through onPostResult.
		if (null == owner.loginRequest) {
			return loginData;
		}
		
		loginData = (ResponseLoginData) owner.loginRequest.executeSync();
		
		return loginData;
	}
	
	@Override
	protected void onCancelled() {
		
	}

	@Override
	protected void onPostResult(Object data) {
		// A null result is passed on as well, so the owner's deliverLogin must accept null.
		deliverLogin((ResponseLoginData) data);
	}
	
	protected void deliverLogin(ResponseLoginData loginData) {
		owner.deliverLogin(loginData);
	}

	@Override
	public Activity getActivity() {
		return owner.activity;
	}
}
