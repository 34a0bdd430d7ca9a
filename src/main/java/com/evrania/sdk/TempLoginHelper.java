/*
 * Runs a temp login on its own. It shows a cancellable progress dialog, builds an R2Login request
 * from a stored or newly generated temp id, runs it in a TempLoginTask and turns the response into
 * one callback. Results go to the callback through runnables posted on a main-looper handler. The
 * flags cancelled and loadingActive, shared with the dialog's cancel listener, keep a late result
 * from being reported after a cancel, and keep the helper's own dialog cancel from being reported
 * as a user cancel.
 */
package com.evrania.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.common.utils.RandomIdGenerator;
import com.evrania.sdk.common.utils.TempLoginIdStore;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

public class TempLoginHelper {

	public Activity activity;
	private boolean showProgress = true;
	private ProgressDialog progressDialog;
	/**
	 * Set by the dialog's cancel listener and checked before the task starts, when a result
	 * arrives and before each notification is posted; only showProgressDialog resets it.
	 */
	volatile boolean cancelled = false;
	/**
	 * True while a user cancel should still be reported; it is cleared before the code itself
	 * cancels a dialog.
	 */
	volatile boolean loadingActive = true;
	BackgroundTask<ResponseLoginData> loginTask = null;

	R2Login r2Login;
	ResponseLoginData loginResult = null;
	R2Error loginError;
	Handler handler;
	public R2Callback<ResponseLoginData> callback;
	private String loginType;
	private boolean saveToken;

	public TempLoginHelper(Activity activity,
			R2Callback<ResponseLoginData> callback) {
		this.activity = activity;
		this.callback = callback;
		this.loginType = "5";
		// Bound to the activity's main looper, so every callback method runs on the main thread.
		this.handler = new Handler(activity.getMainLooper());
		this.loginError = new R2Error();
	}

	public TempLoginHelper(Activity activity, boolean saveTokenIfNeed,
			R2Callback<ResponseLoginData> callback) {
		this(activity, callback);
		this.saveToken = saveTokenIfNeed;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public void doNewTempLogin() {
		showProgressDialog();
		// showProgressDialog resets cancelled only when progress is shown, so with progress hidden
		// an earlier cancel still stops this call.
		if (!cancelled) {
			String tempLoginId = getTempLoginId();
			R2Logger.e("doNewTempLogin() is called, tempLoginId = "
					+ tempLoginId);
			r2Login = new R2Login(activity.getApplicationContext(), null);
			r2Login.initThirdPartyUidLoginData(tempLoginId, loginType);
			r2Login.setRequestUrl(getLoginUrl());
			startLoginTask();
		}
	}

	private void showProgressDialog() {
		if (showProgress) {
			if (progressDialog != null) {
				// Cleared first so that cancelling the old dialog does not report a cancel to the
				// callback.
				loadingActive = false;
				progressDialog.cancel();
				progressDialog = null;
			}
			progressDialog = new ProgressDialog(activity);
			// Touches outside the dialog do not cancel it, but a back press can, and that cancel
			// goes to TempLoginProgressCancelListener.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnCancelListener(new TempLoginProgressCancelListener(this));
			cancelled = false;
			loadingActive = true;
			progressDialog.show();
		}
	}

	/**
	 * Uses cancel rather than dismiss, so the cancel listener runs here too; the notifiers clear
	 * loadingActive before calling this.
	 */
	final void dismissProgressDialog() {
		if (showProgress && progressDialog != null) {
			progressDialog.cancel();
		}
	}

	private void startLoginTask() {
		// Any earlier task is marked cancelled and dropped before a new one starts, so the helper
		// holds at most one task.
		if (loginTask != null) {
			loginTask.setCancelled(true);
			loginTask = null;
		}
		if (!cancelled) {
			loginTask = new TempLoginTask(this);
			loginTask.execute();
		}
	}

	void handleLoginResult(ResponseLoginData result) {
		// After a cancel the response is dropped; the callback has already received onCancel if
		// loading was still active.
		if (cancelled) {
			return;
		}

		this.loginResult = result;
		if (loginResult == null) {
			R2Logger.e("Login Failed [network problems]");
			// A null response means the request gave no data, and it is reported as an error with
			// this fixed code and description.
			loginError.setCode("-404");
			loginError.setDesc("network problems");
			this.notifyError();
		} else {
			R2Logger.e("Login Succeeded - " + loginResult.toString());
			// A null code or message becomes an empty string, so a missing code counts as a
			// failure. For example, code "1001" with message "x" reaches onError with exactly
			// those values.
			String code = loginResult.getCode() == null ? ""
					: loginResult.getCode();
			String message = loginResult.getMsg() == null ? "" : loginResult
					.getMsg();
			if ("0".equals(code)) {
				try {
					R2Logger.info("r2 uid = " + loginResult.getR2Uid());
					// the token itself is a credential and is not written to the log
					R2Logger.info("login token = "
							+ (TextUtils.isEmpty(loginResult.getToken()) ? ""
									: "******"));
					R2Logger.info("fb uid = " + loginResult.getFBUid());
					R2Logger.info("gp uid = " + loginResult.getGPUid());
					R2Logger.info("bound r2 account = "
							+ loginResult.getBoundR2Account());
					R2Logger.info("r2 username = " + loginResult.getR2UserName());
					R2Logger.info("r2 email account = "
							+ loginResult.getR2EmailAccount());

					// Only the three-argument constructor can set saveToken, so by default the
					// token is not persisted.
					if (saveToken) {
						R2Logger.info("Login Successfully,get the valid token and save or update it now");
						R2LoginTokenUtil.saveOrUpdateLoginToken(activity
								.getApplicationContext(), loginResult
								.getToken());
					}
					this.notifySuccess();

				} catch (Exception e) {
					e.printStackTrace();

					// An exception while logging or saving the token reaches the callback as
					// onCancel, not as onError.
					this.notifyCancel();
				}
			} else {
				loginError.setCode(code);
				loginError.setDesc(message);
				this.notifyError();
			}
		}
	}

	private void notifySuccess() {
		// Checked again because the dialog may have been cancelled after the result arrived; the
		// posted notifier reads loginResult and loginError only when it runs.
		if (cancelled) {
			return;
		}
		SuccessNotifier notifier = new SuccessNotifier(this);
		handler.post(notifier);
	}

	private void notifyError() {
		if (cancelled) {
			return;
		}
		ErrorNotifier notifier = new ErrorNotifier(this);
		handler.post(notifier);
	}

	private void notifyCancel() {
		if (cancelled) {
			return;
		}
		CancelNotifierTask notifier = new CancelNotifierTask(this);
		handler.post(notifier);
	}

	private String getLoginUrl() {
		return R2RequestURL.LOGIN.getUrl();
	}

	/**
	 * Returns the stored temp login id, generating a new one if none is
	 * stored, and stores the id that is returned.
	 */
	private String getTempLoginId() {
		String tempLoginId = TempLoginIdStore
				.getTempLoginId(activity.getApplicationContext());
		if (TextUtils.isEmpty(tempLoginId)) {
			tempLoginId = generateTempLoginId();
		}
		// The id is saved even when it was only read back, so later temp logins reuse it.
		TempLoginIdStore.saveTempLoginId(activity.getApplicationContext(), tempLoginId);
		return tempLoginId;
	}

	private String generateTempLoginId() {
		return RandomIdGenerator.generate();
	}
}
