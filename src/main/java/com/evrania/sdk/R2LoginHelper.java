/*
 * Runs the login flow for an activity and reports the outcome to an R2Callback. login() creates a
 * Handler on the calling thread and then calls the subclass's performLogin.
 * onThirdPartyLoginFinished reads the stored login token and the saved temp account, picks one
 * kind of R2Login request and runs it on a LoginSyncTask. deliverLogin then routes the server
 * reply to a success, failure or cancel runnable posted on that handler, or to a choice dialog.
 * Most steps first check isDestroyed, so a destroyed helper stops posting results and showing
 * dialogs.
 */
package com.evrania.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.AccountStorage;
import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.common.utils.RandomIdGenerator;
import com.evrania.sdk.common.utils.TempLoginIdStore;
import com.evrania.sdk.config.R2Constants;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

import java.io.File;

public abstract class R2LoginHelper {

	/**
	 * Volatile because it is written and read from different threads. showProgressDialog sets it
	 * back to false.
	 */
	volatile boolean isDestroyed = false;
	/**
	 * Set to false just before an old progress dialog is cancelled in showProgressDialog, and set
	 * to true again once the replacement is built.
	 */
	volatile boolean progressActive = true;

	private ProgressDialog progressDialog = null;
	private boolean progressEnabled = true;
	public Activity activity = null;
	Handler handler = null;
	String appId = "";
	public R2Callback<ResponseLoginData> callback = null;
	R2Error error = null;
	public String thirdPartyUid = "";
	/**
	 * Filled by onThirdPartyLoginFinished. It holds "" when the stored token can't be read.
	 */
	public String r2LoginToken = "";
	public String oldTempAccount = "";
	R2Login loginRequest = null;
	/**
	 * True only for requests built by doTokenLogin.
	 */
	boolean usingTokenLogin = false;
	/**
	 * At most one task is kept here; startLoginTask marks the previous one cancelled before it
	 * replaces it.
	 */
	BackgroundTask<ResponseLoginData> loginTask = null;
	ResponseLoginData loginResponse = null;

	AlertDialog alertDialog = null;

	public R2LoginHelper(Activity activity, String appId,
			R2Callback<ResponseLoginData> callback) {
		this.activity = activity;
		this.appId = appId;
		this.callback = callback;
		// A single R2Error is reused: deliverLogin and login overwrite its code and description
		// before they report a failure.
		this.error = new R2Error();
	}

	/**
	 * Resolves a string resource by name at run time; Android returns 0 when no resource has that
	 * name.
	 */
	private int getStringResourceId(Context ctx, String stringName) {
		return ctx.getResources().getIdentifier(stringName, "string",
				ctx.getPackageName());
	}

	/**
	 * Closes any alert already open before it shows a new one. The dialog is not cancelable, so
	 * the user has to press confirm (GoogleAccountClickListener) or cancel
	 * (LoginChoiceClickListener).
	 */
	private void showDialog(int hintResId) {
		if (!isDestroyed) {
			if (alertDialog != null) {
				alertDialog.cancel();
				alertDialog = null;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(hintResId);

			int confirmStringId = getStringResourceId(activity.getBaseContext(),
					"r2_as_dialog_confirm");
			builder.setPositiveButton(confirmStringId,
					new GoogleAccountClickListener(this));

			int cancelStringId = getStringResourceId(activity.getBaseContext(),
					"r2_as_dialog_cancel");
			builder.setNegativeButton(cancelStringId, new LoginChoiceClickListener(this));
			alertDialog = builder.create();
			alertDialog.setCancelable(false);
			alertDialog.show();
		}
	}

	/**
	 * Routes the server reply by code. A null reply becomes error "-404". "0" saves the token and
	 * reports success. 1008, 1009 and 1010 show a choice dialog. 1001 without a third-party uid
	 * clears the saved tokens. Any other code, including 1001 with a uid and a null one (mapped to
	 * ""), is passed to the failure callback with the server message.
	 */
	void deliverLogin(ResponseLoginData loginResponse) {
		if (!isDestroyed) {

			this.loginResponse = loginResponse;

			if (this.loginResponse == null) {
				// null response
				R2Logger.e("Login Failed [network problems]");
				error.setCode("-404");
				error.setDesc("network problems");
				postLoginFailure();
			} else {
				R2Logger.e("Login Succeeded - "
						+ this.loginResponse.toString());

				String code = this.loginResponse.getCode();
				String msg = this.loginResponse.getMsg();

				code = code == null ? "" : code;
				msg = msg == null ? "" : msg;
				if ("0".equals(code)) {
					try {
						R2Logger.info("r2 uid = "
								+ this.loginResponse.getR2Uid());
						// Only the presence of the token is logged, masked as "***".
						R2Logger.info("login token = "
								+ (R2Checker.isStringNotNullAndEmpty(this.loginResponse.getToken()) ? "***" : "null"));
						R2Logger.info("fb uid = "
								+ this.loginResponse.getFBUid());
						R2Logger.info("gp uid = "
								+ this.loginResponse.getGPUid());
						R2Logger.info("bound r2 account = "
								+ this.loginResponse.getBoundR2Account());
						R2Logger.info("r2 username = "
								+ this.loginResponse.getR2UserName());
						R2Logger.info("r2 email account = "
								+ this.loginResponse.getR2EmailAccount());

						// Success
						R2Logger.info("Login Successfully,get the valid token and save or update it now");
						String loginToken = this.loginResponse.getToken();
						// The token is saved before success is posted, so it is already stored
						// when the callback runs.
						R2LoginTokenUtil.saveOrUpdateLoginToken(activity
								.getApplicationContext(), loginToken);
						postLoginSuccess();
					} catch (Exception e) {
						e.printStackTrace();
						postLoginCancel();
					}
				} else if ("1008".equals(code)) {
					showCreateAccountDialog();
				} else if ("1009".equals(code)) {
					showSwitchAccountDialog();
				} else if ("1010".equals(code)) {
					showAccountMismatchDialog();
				} else if ("1001".equals(code) && TextUtils.isEmpty(thirdPartyUid)) {
					handleTokenFileError();
				} else {
					error.setCode(code);
					error.setDesc(msg);
					postLoginFailure();
				}
			}
		}
	}

	/**
	 * Does nothing for an empty path or a file that does not exist. The result of delete() is only
	 * logged, and exceptions are swallowed.
	 */
	private void deleteTokenFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			try {
				File file = new File(path);
				if (file.exists()) {
					R2Logger.e("delete token file, path = " + path
							+ "----- result :" + file.delete());
				}
			} catch (Exception e) {
				R2Logger.e("deleteTokenFile called()");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing while progress is disabled. It replaces any open progress dialog and also
	 * clears isDestroyed, so the rest of this flow runs again.
	 */
	private void showProgressDialog() {
		if (progressEnabled) {

			if (progressDialog != null) {
				progressActive = false;
				progressDialog.cancel();
				progressDialog = null;
			}

			progressDialog = new ProgressDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnCancelListener(new ProgressCancelListener(this));
			this.isDestroyed = false;
			progressActive = true;

			progressDialog.show();
		}
	}

	/**
	 * Uses cancel rather than dismiss, so the ProgressCancelListener also runs here. The dialog
	 * reference is kept.
	 */
	final void dismissProgressDialog() {
		if (progressEnabled && progressDialog != null) {
			progressDialog.cancel();
		}
	}

	final void doTokenLogin() {
		if (!isDestroyed) {
			R2Logger.info("doTokenLogin() is called");

			loginRequest = new R2Login(activity.getApplicationContext(), null);
			// The uid and appId go with the token only when a uid exists; otherwise both are sent
			// blank.
			if (R2Checker.isStringNotNullAndEmpty(thirdPartyUid)) {
				loginRequest.initTokenLoginData(r2LoginToken, thirdPartyUid,
						appId);
			} else {
				loginRequest.initTokenLoginData(r2LoginToken, "", "");
			}
			loginRequest.setRequestUrl(getLoginUrl());
			usingTokenLogin = true;
			startLoginTask();
		}
	}

	final void doThirdPartyUidLogin() {
		if (!isDestroyed) {
			R2Logger.info("doThirdPartyUidLogin() is called");

			loginRequest = new R2Login(activity.getApplicationContext(), null);
			loginRequest.initThirdPartyUidLoginData(thirdPartyUid, appId);
			loginRequest.setRequestUrl(getLoginUrl());
			usingTokenLogin = false;
			startLoginTask();
		}
	}

	/**
	 * Requests a brand-new temp account against the normal login URL.
	 */
	private void doNewTempAccountLogin() {
		if (!isDestroyed) {
			R2Logger.info("doNewTempAccountLogin() is called");

			loginRequest = new R2Login(activity.getApplicationContext(), null);
			loginRequest.initNewTempLoginData();
			loginRequest.setRequestUrl(getLoginUrl());
			usingTokenLogin = false;
			startLoginTask();
		}
	}

	final void doOldTempAccountLogin() {
		if (!isDestroyed) {
			R2Logger.info("doOldTempAccountLogin() is called");

			// With no saved account, the flow is cancelled instead of sending a request. Otherwise
			// the request goes to the old-account URL, not the normal login URL.
			if (R2Checker.isStringNullOrEmpty(oldTempAccount)) {
				postLoginCancel();
			} else {
				loginRequest = new R2Login(activity.getApplicationContext(),
						null);
				if (R2Checker.isStringNotNullAndEmpty(thirdPartyUid)) {
					loginRequest.initOldTempLoginData(oldTempAccount,
							thirdPartyUid, appId);
				} else {
					loginRequest.initOldTempLoginData(oldTempAccount, "", "");
				}
				loginRequest.setRequestUrl(getOldAccountLoginUrl());
				usingTokenLogin = false;
				startLoginTask();
			}
		}
	}

	private void doNewTempLogin() {
		R2Logger.d("doNewTempLogin() called");
		if (!isDestroyed) {
			R2Logger.info("doNewTempLogin() is called");

			loginRequest = new R2Login(activity.getApplicationContext(), null);
			// Sends the temp login id as the uid, with "5" in the place where doThirdPartyUidLogin
			// passes appId.
			loginRequest.initThirdPartyUidLoginData(obtainTempLoginId(), "5");
			loginRequest.setRequestUrl(getLoginUrl());
			usingTokenLogin = false;
			startLoginTask();
		}
	}

	/**
	 * Reuses the stored temp id and generates one only when none is stored. The id is saved on
	 * every call, so later calls send the same id.
	 */
	private String obtainTempLoginId() {
		String tempLoginId = TempLoginIdStore.getTempLoginId(activity
				.getApplicationContext());
		if (TextUtils.isEmpty(tempLoginId)) {
			tempLoginId = generateTempLoginId();
		}

		TempLoginIdStore.saveTempLoginId(
				activity.getApplicationContext(), tempLoginId);
		R2Logger.e("tempLoginId = " + tempLoginId);
		return tempLoginId;
	}

	private String generateTempLoginId() {
		return RandomIdGenerator.generate();
	}

	private String getLoginUrl() {
		return R2RequestURL.LOGIN.getUrl();
	}

	private String getOldAccountLoginUrl() {
		return R2RequestURL.OLD_ACCOUNT_LOGIN.getUrl();
	}

	private void startLoginTask() {

		// The old task is cancelled even when the helper is destroyed; a new task starts only
		// while it is not.
		if (loginTask != null) {
			loginTask.setCancelled(true);
			loginTask = null;
		}

		if (!isDestroyed) {
			loginTask = new LoginSyncTask(this);
			loginTask.execute();
		}
	}

	/**
	 * Deletes the token files of both storage formats, each on external storage and in the app's
	 * files directory. It then starts a new temp login through R2SDK, whose result goes to a
	 * LoginCallback built on this helper.
	 */
	private void handleTokenFileError() {
		R2Logger.e("handle1001Error called");
		// clear all token saved
		if (TextUtils.isEmpty(thirdPartyUid)) {
			String appAbsoluteFilePath = activity.getApplicationContext()
					.getFilesDir().getAbsolutePath();

			// old version token file
			String oldVersionSDCardPath = R2Constants
					.getTokenSavePath(activity.getApplicationContext());
			String oldVersionAppFilePath = appAbsoluteFilePath + File.separator
					+ R2Constants.getTokenSaveName();
			R2Logger.e("tokenSaveSDCardPath = " + oldVersionSDCardPath);
			R2Logger.e("tokenSaveAppFilePath = " + oldVersionAppFilePath);

			this.deleteTokenFile(oldVersionSDCardPath);
			this.deleteTokenFile(oldVersionAppFilePath);

			// new version token files
			String newVersionSDCardPath = R2Constants
					.getNewTokenSavePath(activity.getApplicationContext());
			String newVersionAppFilePath = appAbsoluteFilePath + File.separator
					+ R2Constants.getNewTokenSaveName();

			R2Logger.e("newTokenSaveSDCardPath = " + newVersionSDCardPath);
			R2Logger.e("newTokenSaveAppFilePath = " + newVersionAppFilePath);

			this.deleteTokenFile(newVersionSDCardPath);
			this.deleteTokenFile(newVersionAppFilePath);

			// after handle1001Error, log in again with a new temp account
			R2SDK.getInstance(activity.getApplicationContext()).loginWithNewTemp(activity,new LoginCallback(this));
		}
	}

	private void showCreateAccountDialog() {
		if (!isDestroyed) {
			showDialog(this.getCreateAccountHintResId());
		}
	}

	private void showSwitchAccountDialog() {
		if (!isDestroyed) {
			showDialog(this.getSwitchAccountHintResId());
		}
	}

	/**
	 * Uses the switch-account hint, so code 1010 shows the same text as 1009.
	 */
	private void showAccountMismatchDialog() {
		if (!isDestroyed) {
			showDialog(this.getSwitchAccountHintResId());
		}
	}

	private int getSwitchAccountHintResId() {
		return getStringResourceId(activity.getBaseContext(),
				"r2_as_dialog_switch_account_hint");
	}

	private int getCreateAccountHintResId() {
		return getStringResourceId(activity.getBaseContext(),
				"r2_as_dialog_create_account_hint");
	}

	/**
	 * Results are posted to the handler created in login rather than invoked directly.
	 */
	final void postLoginSuccess() {
		if (!isDestroyed) {
			handler.post(new SuccessCallbackRunnable(this));
		}
	}

	final void postLoginFailure() {
		if (!isDestroyed) {
			handler.post(new ErrorCallbackRunnable(this));
		}
	}

	final void postLoginCancel() {
		if (!isDestroyed) {
			handler.post(new CancelCallbackRunnable(this));
		}
	}

	/**
	 * Called by login only after the handler exists; subclasses supply the first step of the flow.
	 */
	public abstract void performLogin();

	/**
	 * Shows progress first, and this also clears isDestroyed. Choice order is token, then saved
	 * temp account, then uid, then a temp id. Example: no token, saved account "abc", uid "123"
	 * calls doOldTempAccountLogin, which sends "123" with the account. A failed read becomes "",
	 * so it falls through to the next option.
	 */
	public void onThirdPartyLoginFinished(String uid) {
		showProgressDialog();
		this.thirdPartyUid = uid;
		try {
			this.r2LoginToken = R2LoginTokenUtil
					.getLoginToken(activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			this.r2LoginToken = "";
		}

		try {
			this.oldTempAccount = AccountStorage
					.getSavedAccount(activity.getBaseContext());
		} catch (Exception e) {
			e.printStackTrace();
			this.oldTempAccount = "";
		}

		if (R2Checker.isStringNotNullAndEmpty(thirdPartyUid)) {
			R2Logger.info("onThirdPartyLoginFinished is called with thirdPartyUid="
					+ thirdPartyUid);
		} else {
			R2Logger.info("onThirdPartyLoginFinished is called with thirdPartyUid=null");
		}

		if (R2Checker.isStringNotNullAndEmpty(r2LoginToken)) {
			R2Logger.info("onThirdPartyLoginFinished is called with r2LoginToken=***");
		} else {
			R2Logger.info("onThirdPartyLoginFinished is called with r2LoginToken=null");
		}

		if (R2Checker.isStringNotNullAndEmpty(oldTempAccount)) {
			R2Logger.info("onThirdPartyLoginFinished is called with oldTempAccount="
					+ oldTempAccount);
		} else {
			R2Logger.info("onThirdPartyLoginFinished is called with oldTempAccount=null");
		}

		if (R2Checker.isStringNotNullAndEmpty(r2LoginToken)) {
			doTokenLogin();
		} else if (R2Checker.isStringNotNullAndEmpty(oldTempAccount)) {
			doOldTempAccountLogin();
		} else if (R2Checker.isStringNotNullAndEmpty(thirdPartyUid)) {
			doThirdPartyUidLogin();
		} else {
			R2Logger.e("tp login cancel or failed , and login token not exists, so doNewTempLogin and save token");
			doNewTempLogin();
		}
	}

	public void setProgressEnabled(boolean enabled) {
		this.progressEnabled = enabled;
	}

	public boolean isProgressEnabled() {
		return this.progressEnabled;
	}

	public void login() {
		R2Logger.info("R2LoginWithThirdPartyUidHelper - doLogin() is called in the thread = "
				+ Thread.currentThread().getId());

		// Does nothing when activity or callback is null.
		if (activity != null && callback != null) {
			try {
				R2Logger.info("R2LoginWithThirdPartyUidHelper - Handler is created in the thread = "
						+ Thread.currentThread().getId());
				// new Handler() throws on a thread without a Looper. That case is caught and
				// reported as code -1001.
				handler = new Handler();
			} catch (Exception e) {
				e.printStackTrace();
				handler = null;
			}

			if (handler == null) {
				error.setCode("-1001");
				error.setDesc("hanlder should be created in the ui thread");
				// Called directly rather than posted, because no handler exists to post to.
				callback.onError(error);
			} else {
				performLogin();
			}
		}
	}
}
