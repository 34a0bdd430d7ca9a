package com.evrania.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.evrania.sdk.callbacks.R2BindAccountCallback;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.callbacks.R2ConnectFbCallback;
import com.evrania.sdk.callbacks.R2RequestPermissionCallback;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.common.utils.SdkInitializer;
import com.evrania.sdk.common.utils.ToastUtils;
import com.evrania.sdk.common.utils.VersionUtils;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.config.SdkTags;
import com.evrania.sdk.entity.response.ResponseBindNewRegisteredAccountData;
import com.evrania.sdk.entity.response.ResponseBindR2AccountData;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.entity.response.ResponseQueryIdsRelationshipData;
import com.evrania.sdk.entity.response.ResponseQueryR2UidsByTPUidsData;
import com.evrania.sdk.entity.response.ResponseResetPasswordData;
import com.evrania.sdk.r2login.R2LoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

/**
 * Entry point of the SDK. One process-wide instance holds the application context, and each public
 * call builds a new request object from it. The async methods answer through the callback. The
 * Sync variants return the response directly, or null when an argument check fails.
 */
public class R2SDK {
	/**
	 * Volatile so that a value written while the singleton is being built is seen by other
	 * threads. The constructor can only set this to true, never to false.
	 */
	public volatile static boolean IS_R2_SDK_DEBUG_ON = false;

	private Context mAppContext = null;
	/**
	 * Volatile is needed for the double-checked locking in getInstance. Without it, another thread
	 * could see the reference before the constructor has finished.
	 */
	private volatile static R2SDK instance = null;

	/**
	 * Returns null for a null context instead of throwing. Only the first non-null context is
	 * used; every later call returns the same instance, whatever context it passes.
	 */
	public static R2SDK getInstance(Context context) {
		if (null == context) {
			return null;
		}

		if (instance == null) {
			synchronized (R2SDK.class) {
				if (instance == null) {
					
					// Keeps the application context rather than the given one, so an Activity
					// passed here is not held for the life of the process.
					instance = new R2SDK(context.getApplicationContext());
							
				}
			}
		}

		return instance;
	}

	/**
	 * The debug switch file is read once, here. Editing it later has no effect until the process
	 * restarts. Every exception is printed and swallowed so the SDK is still created.
	 */
	private R2SDK(Context context) {
		mAppContext = context;
		try {
			// the debug mode is switched on when r2sdkdebug.txt in the external storage root
			// starts with the line R2SDKDEBUGISON
			boolean isShowToast = ToastUtils.canShowToast(mAppContext);
			String sdcardStatus = Environment.getExternalStorageState();
			// The file is read only when toasts can be shown and external storage is mounted;
			// otherwise the flag keeps its current value.
			if (isShowToast && Environment.MEDIA_MOUNTED.equals(sdcardStatus)) {
				File file = new File(Environment.getExternalStorageDirectory(), "r2sdkdebug.txt");
				if (file.exists()) {
					BufferedReader reader = null;
					try {
						reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
						// Only the first line is compared, and it must equal the marker exactly,
						// including case and with no surrounding spaces.
						String str = reader.readLine();
						if (null != str && !"".equals(str)) {
							if ("R2SDKDEBUGISON".equals(str)) {
								IS_R2_SDK_DEBUG_ON = true;
							} 
						}

						reader.close();
					} catch (Exception e) {
						e.printStackTrace();
						// The close above is skipped when reading throws, so the reader is closed
						// again on this path.
						try {
							if (null != reader) {
								reader.close();
							}
						} catch (Exception ee) {
							ee.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds a third party uid asynchronously.
	 * @param channelApplicationId
	 * @param channelUserUniqueId
	 * @param accessTokenOfChannel
	 * @param callback
	 */
	public void bindThirdPartyUid(String channelApplicationId, String channelUserUniqueId,
			final String accessTokenOfChannel, 
			final R2Callback<ResponseBindThirdPartyUidData> callback) {
		R2Logger.d("bindThirdPartyUid() called in the thread = " +  Thread.currentThread().getId());
		// Any null or empty argument returns after logging, and the callback is never invoked.
		if (null == callback 
				|| R2Checker.isStringNullOrEmpty(channelApplicationId)				
				|| R2Checker.isStringNullOrEmpty(channelUserUniqueId)
				|| R2Checker.isStringNullOrEmpty(accessTokenOfChannel)) {
			R2Logger.e("bindThirdPartyUid() called with null arguments");
			return;
		}
		
		R2ThirdPartyUidBind thirdPartyUidBind = new R2ThirdPartyUidBind(mAppContext, 
				channelApplicationId,
				channelUserUniqueId,
				accessTokenOfChannel, 
				callback);
		thirdPartyUidBind.executeAsync();
	}
	
	/**
	 * it does the same thing as bindThirdPartyUid, synchronously. 
	 * @param channelApplicationId
	 * @param channelUserUniqueId
	 * @param accessTokenOfChannel
	 * @return the response, or null if an argument is null or empty
	 */
	public ResponseBindThirdPartyUidData bindThirdPartyUidSync(String channelApplicationId, 
			final String channelUserUniqueId,
			final String accessTokenOfChannel) {
		R2Logger.d("bindThirdPartyUidSync() called in the thread = " +  Thread.currentThread().getId());
		if (R2Checker.isStringNullOrEmpty(channelApplicationId) 				
				|| R2Checker.isStringNullOrEmpty(channelUserUniqueId)
				|| R2Checker.isStringNullOrEmpty(accessTokenOfChannel)) {
			R2Logger.e("bindThirdPartyUidSync() called with null arguments");
			return null;
		}
		
		// No callback is passed because the result is returned to the caller directly.
		R2ThirdPartyUidBind thirdPartyUidBind = new R2ThirdPartyUidBind(mAppContext, 
				channelApplicationId,
				channelUserUniqueId,
				accessTokenOfChannel, 
				null);
		return thirdPartyUidBind.executeSync();
	}
	
	/**
	 * Starts the login screen from the application context. A null callback only logs and starts
	 * nothing.
	 */
	public void launchR2AccountLoginUI(R2Callback<ResponseLoginData> callback) {
		if (callback != null)
			R2LoginActivity.start(mAppContext, callback);
		else
			R2Logger.e("try to called launchR2AccountLoginUI with null callback");
	}	
	
	/**
	 * Starts the login with the account binding UI.
	 * @param r2Uid
	 * @param callback
	 */
	public void bindR2AccountWithLoginUI(String r2Uid, R2BindAccountCallback callback) {
		R2Logger.d("bindR2AccountWithLoginUI() is called in the thread = " +  Thread.currentThread().getId());
		// TextUtils.isEmpty treats null and "" alike; either one aborts the call without a
		// callback.
		if (TextUtils.isEmpty(r2Uid) || null == callback) {
			R2Logger.e("bindR2AccountWithLoginUI() called with null arguments");
			return;
		}
		
		R2LoginActivity.start(mAppContext, r2Uid, callback);
	}
	
	/**
	 * Logs in with google.
	 * @param activity
	 * @param callback
	 */
	public void loginWithGoogle(Activity activity, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogle() called in the thread = " +  Thread.currentThread().getId());
		// No argument checks here; nulls are handed to GooglePlusLogin unchanged.
		new GooglePlusLogin(activity, callback).login();
	}
	
	/**
	 * Logs in with google games.
	 * @param activity
	 * @param callback
	 */
	public void loginWithGoogleGames(Activity activity, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogleGames() called in the thread = " +  Thread.currentThread().getId());
		new GoogleGamesLogin(activity, callback).login();
	}	

	/**
	 * the same as these methods above, except more flexible parameters 
	 * definitions.
	 * @param activity
	 * @param checkFacebookToken
	 * @param cancelAutoLoginCountLimitToGoLoginPanel
	 * @param callback
	 */
	public void loginWithGoogleGames(Activity activity, boolean checkFacebookToken,
			int cancelAutoLoginCountLimitToGoLoginPanel, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogleGames(boolean checkFacebookToken, int checkTempLoginCount) called in the thread = " +  Thread.currentThread().getId());
		new GoogleGamesLogin(activity, checkFacebookToken, cancelAutoLoginCountLimitToGoLoginPanel,
				callback).login();
	}	
	
	/**
	 * the same as these methods above, except more flexible parameters 
	 * definitions.
	 * @param activity
	 * @param checkFacebookToken
	 * @param callback
	 */
	public void loginWithGoogleGames(Activity activity, boolean checkFacebookToken,
			R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogleGames(boolean checkFacebookToken) called in the thread = " +  Thread.currentThread().getId());
		// This overload fixes the count limit at 3; the CheckTemp variants use 1.
		new GoogleGamesLogin(activity, checkFacebookToken, 3, callback).login();
	}
	
	/**
	 * it simply calls the method loginWithGoogleGames(activity, false, 1, callback) 
	 */
	public void loginWithGoogleGamesAndCheckTemp(Activity activity, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogleGamesAndCheckTemp() called in the thread = " +  Thread.currentThread().getId());
		// Same as the overload above, with no facebook token check and a limit of 1.
		loginWithGoogleGames(activity, false, 1, callback);
	}		

	/**
	 * it simply calls the method loginWithGoogleGamesNoPlus(activity, false, 0, callback) 
	 * @param activity
	 * @param callback
	 */
	public void loginWithGoogleGamesNoPlus(Activity activity, R2Callback<ResponseLoginData> callback) {
		// Defaults to no facebook token check and a limit of 0.
		loginWithGoogleGamesNoPlus(activity, false, 0, callback);
	}	
	
	/**
	 * Logs in with google games without google plus.
	 * @param activity
	 * @param checkFacebookToken
	 * @param cancelAutoLoginCountLimitToGoLoginPanel
	 * @param callback
	 */
	public void loginWithGoogleGamesNoPlus(Activity activity, boolean checkFacebookToken,
			int cancelAutoLoginCountLimitToGoLoginPanel, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithGoogleGamesNoPlus() called in the thread = " +  Thread.currentThread().getId());
		// The extra true argument is the only difference from loginWithGoogleGames with the same
		// arguments.
		new GoogleGamesLogin(activity, checkFacebookToken, cancelAutoLoginCountLimitToGoLoginPanel, true,
				callback).login();
	}	

	/**
	 * it simply calls the method loginWithGoogleGamesNoPlus(activity, false, 1, callback) 
	 */	
	public void loginWithGoogleGamesNoPlusAndCheckTemp(Activity activity, R2Callback<ResponseLoginData> callback) {
		loginWithGoogleGamesNoPlus(activity, false, 1, callback);
	}		

	/**
	 * Logs in with a temp user account.
	 * @param activity
	 * @param callback
	 */
	public void loginWithTemp(Activity activity, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithTemp() called in the thread = " +  Thread.currentThread().getId());
		// Both the activity and the callback are required; a null for either only logs.
		if (null == activity || null == callback) {
			R2Logger.e("loginWithTemp() called with null arguments");
			return;
		}
		
		new DefaultLogin(activity, callback).login();
	}
	
	/**
	 * Login with an account name and a password.
	 * @param accountName the account name
	 * @param password the account password
	 * @param callback 
	 */
	public void loginWithAccountPassword(String accountName, String password,
			final R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithAccountPassword() called in the thread = " +  Thread.currentThread().getId());
		// Only the callback is checked here. The account name and password go to the request as
		// given, even when null or empty.
		if (null == callback) {
			R2Logger.e("loginWithAccountPassword() called with no callback");
			return;
		}
		
		R2Login r2Login = new R2Login(mAppContext, callback);
		// The login body and URL must be set before executeAsync sends the request.
		r2Login.initR2AccountLoginData(accountName, password);
		// Account and third-party logins post to the same LOGIN URL; only the init method that
		// builds the body differs.
		r2Login.setRequestUrl(R2RequestURL.LOGIN.getUrl());
		r2Login.executeAsync();
	}

	/**
	 * Login with an account name and a password, synchronously.
	 * @param accountName the account name
	 * @param password the account password
	 * @return the login data, or null if an argument is null or empty
	 */
	public ResponseLoginData loginWithAccountPasswordSync(String accountName, String password) {
		R2Logger.d("loginWithAccountPasswordSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseLoginData loginData = null;
		// Returns null without sending anything when either credential is null or empty.
		if (R2Checker.isStringNullOrEmpty(accountName) 
				|| R2Checker.isStringNullOrEmpty(password)) {
			R2Logger.d("loginWithAccountPasswordSync() called with null arguments");
			return loginData;
		}
		
		// A null callback, since executeSync returns the data to the caller.
		R2Login r2Login = new R2Login(mAppContext, null);
		r2Login.initR2AccountLoginData(accountName, password);
		r2Login.setRequestUrl(R2RequestURL.LOGIN.getUrl());
		loginData = r2Login.executeSync();
		
		return loginData;
	}
	
	/**
	 * Logs in with a new temp account.
	 * @param activity
	 * @param callback
	 */
	public void loginWithNewTemp(Activity activity, R2Callback<ResponseLoginData> callback) {
		R2Logger.d("loginWithNewTemp() called in the threa = " +  Thread.currentThread().getId());
		// Both the activity and the callback are required; a null for either only logs.
		if (null == activity || null == callback) {
			R2Logger.e("loginWithNewTemp() called with null arguments");
			return;
		}
		
		TempLoginHelper tempLoginHelper = new TempLoginHelper(activity, callback);
		tempLoginHelper.doNewTempLogin();
	}
	
	public void loginWithThirdPartyUid(String channelUserId, final String accessTokenFromQid,
			final R2Callback<ResponseLoginData> callback) {
		if (null == callback || R2Checker.isStringNullOrEmpty(channelUserId)
				|| R2Checker.isStringNullOrEmpty(channelUserId)) {
			R2Logger.d("loginWithThirdPartyUid() called with null arguments");
			return;
		}
		
		R2Logger.d("loginWithThirdPartyUid() called in the thread = " +  Thread.currentThread().getId());
		
		R2Login r2Login = new R2Login(mAppContext, callback);
		// The access token goes into the request as given.
		r2Login.initThirdPartyUidLoginData(channelUserId, accessTokenFromQid);
		r2Login.setRequestUrl(R2RequestURL.LOGIN.getUrl());
        r2Login.executeAsync();
	}
	
	/**
	 * @param channelUserId
	 * @param accessTokenFromQid
	 * @return the login data, or null if the channel user id is null or empty
	 */
	public ResponseLoginData loginWithThirdPartyUidSync(String channelUserId,
			final String accessTokenFromQid) {
		ResponseLoginData loginData = null;
		R2Logger.d("loginWithThirdPartyUidSync() called in the thread = " +  Thread.currentThread().getId());
		if (R2Checker.isStringNullOrEmpty(channelUserId)
				|| R2Checker.isStringNullOrEmpty(channelUserId)) {
			R2Logger.d("loginWithThirdPartyUidSync() called with null arguments");
			return loginData;
		}
		
		// A null callback, since executeSync returns the data to the caller.
		R2Login r2Login = new R2Login(mAppContext, null);
		r2Login.initThirdPartyUidLoginData(channelUserId, accessTokenFromQid);
		r2Login.setRequestUrl(R2RequestURL.LOGIN.getUrl());
		loginData = r2Login.executeSync();
		
		return loginData;
	}

	/**
	 * Binds a newly registered account asynchronously.
	 * @param registeredUid
	 * @param registeredPwd
	 * @param oldR2Uid
	 * @param callback
	 */
	public void bindNewRegisteredAccount(String registeredUid, String registeredPwd,
			final String oldR2Uid,
			final R2Callback<ResponseBindNewRegisteredAccountData> callback) {
		R2Logger.d("bindNewRegisteredAccount() called in the thread = " +  Thread.currentThread().getId());
		// All three strings must be non-empty and the callback non-null; otherwise the call only
		// logs.
		if (null == callback || R2Checker.isStringNullOrEmpty(registeredUid)
				|| R2Checker.isStringNullOrEmpty(registeredPwd)
				|| R2Checker.isStringNullOrEmpty(oldR2Uid)) {
			R2Logger.e("bindNewRegisteredAccount() called with null arguments");
			return;
		}
		
		BindNewRegisteredAccountRequest bindNewRegisteredAccountRequest = 
				new BindNewRegisteredAccountRequest(mAppContext, registeredUid, 
						registeredPwd, oldR2Uid, callback);
		bindNewRegisteredAccountRequest.executeAsync();
	}
	
	/**
	 * the method does the same thing as the method bindNewRegisteredAccount, synchronously.
	 * @param registeredUid
	 * @param registeredPwd
	 * @param oldR2Uid
	 * @return the result, or null if an argument is null or empty
	 */
	public ResponseBindNewRegisteredAccountData bindNewRegisteredAccountSync(String registeredUid, 
			String registeredPwd,
			final String oldR2Uid) {
		ResponseBindNewRegisteredAccountData bindData = null;
		R2Logger.d("bindNewRegisteredAccountSync() called in the thread = " +  Thread.currentThread().getId());
		if (R2Checker.isStringNullOrEmpty(registeredUid)
				|| R2Checker.isStringNullOrEmpty(registeredPwd)
				|| R2Checker.isStringNullOrEmpty(oldR2Uid)) {
			R2Logger.e("bindNewRegisteredAccountSync() called with null arguments");
			return bindData;
		}
		
		BindNewRegisteredAccountRequest bindNewRegisteredAccountRequest = 
				new BindNewRegisteredAccountRequest(mAppContext, registeredUid,
						registeredPwd, oldR2Uid, null);
		// The cast relies on this request producing ResponseBindNewRegisteredAccountData from
		// executeSync.
		bindData = (ResponseBindNewRegisteredAccountData) bindNewRegisteredAccountRequest.executeSync();
		
		return bindData;
	}
	
	/**
	 * Binds an account to the given uid asynchronously.
	 * @param beBoundR2UidFromThirdPartyUid the uid to bind the account to
	 * @param accountName the account name
	 * @param accountPassword the account password
	 * @param callback
	 */
	public void bindR2Account(final String beBoundR2UidFromThirdPartyUid,
			final  String accountName,
			final String accountPassword,
			final R2Callback<ResponseBindR2AccountData> callback) {
		R2Logger.d("bindR2Account() called in the thread = " +  Thread.currentThread().getId());
		// No argument checks here; every value, including a null callback, goes straight to the
		// request.
		BindR2AccountRequest bindR2AccountRequest = new BindR2AccountRequest(mAppContext,
				beBoundR2UidFromThirdPartyUid, 
				accountName,
				accountPassword, 
				callback);
		bindR2AccountRequest.executeAsync();
	}
	
	
	/**
	 * it does the same thing as method bindR2Account, but it is the 
	 * sync version.
	 * @param beBoundR2UidFromThirdPartyUid the uid to bind the account to
	 * @param accountName the account name
	 * @param accountPassword the account password
	 * @return
	 */
	public ResponseBindR2AccountData bindR2AccountSync(final String beBoundR2UidFromThirdPartyUid, 
			final  String accountName, 
			final String accountPassword) {
		R2Logger.d("bindR2AccountSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseBindR2AccountData responseBindR2AccountData = null;
		BindR2AccountRequest bindR2AccountRequest = new BindR2AccountRequest(mAppContext, 
				beBoundR2UidFromThirdPartyUid, 
				accountName,
				accountPassword,
				null);
		// The cast holds because BindR2AccountRequest.handleResponse produces
		// ResponseBindR2AccountData or null.
		responseBindR2AccountData = (ResponseBindR2AccountData) bindR2AccountRequest.executeSync();
        
		return responseBindR2AccountData;
	}

	/**
	 * Connects a facebook account.
	 * @param activity
	 * @param facebookAccessToken the access token of facebook
	 * @param facebookUid the facebook user id related to the access token
	 * @param callback
	 */
	public void connectFacebook(Activity activity, 
			String facebookAccessToken, 
			String facebookUid,
			R2ConnectFbCallback callback) {
		R2Logger.d("connectFacebook() called in the thread = " +  Thread.currentThread().getId());
		// An empty token or uid aborts the call, the same way a null activity or callback does.
		if (null == activity || TextUtils.isEmpty(facebookAccessToken) || TextUtils.isEmpty(facebookUid)
				|| null == callback) {
			R2Logger.e("connectFacebook() called with null arguments");
			return;
		}
        
		FacebookConnector connector = new FacebookConnector(activity, 
				facebookAccessToken, 
				facebookUid, 
				callback);
		// The binding starts right away; its outcome arrives only through R2ConnectFbCallback.
		connector.bindThirdPartyUid();
	}
	
	/**
	 * init the sdk.
	 */
	public void init() {
		SdkInitializer.init(mAppContext);
	}
	
	/**
	 * It is used to query the third party uid according to the r2 uid.
	 * @param r2Uid 
	 * @param callback
	 * @see com.evrania.sdk.entity.response.ResponseQueryIdsRelationshipData
	 */
	public void queryThirdPartyUIdByR2Uid(String r2Uid, 
			R2Callback<ResponseQueryIdsRelationshipData> callback) {
		R2Logger.d("queryThirdPartyUIdByR2Uid() called in the thread = " +  Thread.currentThread().getId());
		// An empty uid or a null callback only logs; no request is sent.
		if (R2Checker.isStringNullOrEmpty(r2Uid) || null == callback) {
			R2Logger.e("queryThirdPartyUIdByR2Uid() called with null arguments");
			return;
		}
		
		QueryIdsRelationshipRequest queryIdsRelationshipRequest =
				new QueryIdsRelationshipRequest(mAppContext, r2Uid, callback);
		queryIdsRelationshipRequest.executeAsync();
	}

	/**
	 * It is the sync version of queryThirdPartyUIdByR2Uid.
	 * @param r2Uid
	 * @return
	 */
	public ResponseQueryIdsRelationshipData queryThirdPartyUIdByR2UidSync(String r2Uid) {
		R2Logger.d("queryThirdPartyUIdByR2UidSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseQueryIdsRelationshipData queryIdsRelationshipData = null;
		if (R2Checker.isStringNullOrEmpty(r2Uid)) {
			R2Logger.e("queryThirdPartyUIdByR2UidSync() called with null arguments");
			return queryIdsRelationshipData;
		}

		QueryIdsRelationshipRequest queryIdsRelationshipRequest =
				new QueryIdsRelationshipRequest(mAppContext, r2Uid, null);
		queryIdsRelationshipData = (ResponseQueryIdsRelationshipData) queryIdsRelationshipRequest.executeSync();

		return queryIdsRelationshipData;
	}	
	
	/**
	 * It is used to query the r2 uid according to the third party uid.
	 * @param thirdPartyUid
	 * @param thirdPartyAppCode the app code of the channel app.
	 * @param callback
	 * @see com.evrania.sdk.entity.response.ResponseQueryIdsRelationshipData
	 */
	public void queryR2UidByThirdPartyUid(String thirdPartyUid,
			String thirdPartyAppCode,
			R2Callback<ResponseQueryIdsRelationshipData> callback) {
		R2Logger.d("queryR2UidByThirdPartyUid() called in the thread = " +  Thread.currentThread().getId());
		if (R2Checker.isStringNullOrEmpty(thirdPartyUid) 
				|| R2Checker.isStringNullOrEmpty(thirdPartyAppCode)
				|| null == callback) {
			R2Logger.e("queryR2UidByThirdPartyUid() called with null arguments");
			return;
		}

		QueryIdsRelationshipRequest queryIdsRelationshipRequest =
				new QueryIdsRelationshipRequest(mAppContext, thirdPartyUid, thirdPartyAppCode, callback);
		queryIdsRelationshipRequest.executeAsync();
	}
	
	/**
	 * It is the sync version of queryR2UidByThirdPartyUid.
	 * @param thirdPartyUid the third party uid
	 * @param thirdPartyAppCode the app code of the channel app
	 * @return
	 */
	public ResponseQueryIdsRelationshipData queryR2UidByThirdPartyUidSync(String thirdPartyUid,
			String thirdPartyAppCode) {
		R2Logger.d("queryR2UidByThirdPartyUidSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseQueryIdsRelationshipData queryIdsRelationshipData = null;
		if (R2Checker.isStringNullOrEmpty(thirdPartyUid)
				|| R2Checker.isStringNullOrEmpty(thirdPartyAppCode)) {
			R2Logger.e("queryR2UidByThirdPartyUidSync() called with null arguments");
			return null;
		}

		QueryIdsRelationshipRequest queryIdsRelationshipRequest =
				new QueryIdsRelationshipRequest(mAppContext, thirdPartyUid, thirdPartyAppCode, null);
		queryIdsRelationshipData = (ResponseQueryIdsRelationshipData) queryIdsRelationshipRequest.executeSync();

		return queryIdsRelationshipData;
	}	

	/** it is used to query the r2 uids according to the third party uids.
	* @param thirdPartyUids
	* @param thirdPartyAppCode the app code of the channel app.
	* @param callback
	 * @see com.evrania.sdk.entity.response.ResponseQueryR2UidsByTPUidsData
	 */
	public void queryR2UidsByThirdPartyUids(HashSet<String> thirdPartyUids,
		String thirdPartyAppCode,
		R2Callback<ResponseQueryR2UidsByTPUidsData> callback) {
		R2Logger.d("queryR2UidsByThirdPartyUids() called in the thread = " +  Thread.currentThread().getId());
		// Only a null set is rejected; an empty set is sent as it is.
		if (null == thirdPartyUids || R2Checker.isStringNullOrEmpty(thirdPartyAppCode)
			|| null == callback) {
			R2Logger.e("queryR2UidsByThirdPartyUids() called with null arguments");
			return;
		}
	

		QueryR2UidsByThirdPartyUidsRequest queryIdsByThirdPartyUidsRequest =
				new QueryR2UidsByThirdPartyUidsRequest(mAppContext, thirdPartyUids, thirdPartyAppCode, callback);
		queryIdsByThirdPartyUidsRequest.executeAsync();
	}
	
	/**
	* It is the sync version of queryR2UidsByThirdPartyUids.
	* @param thirdPartyUids
	* @param thirdPartyAppCode
	* @return
	 * @see com.evrania.sdk.entity.response.ResponseQueryR2UidsByTPUidsData
	 */
	public ResponseQueryR2UidsByTPUidsData queryR2UidsByThirdPartyUidsSync(HashSet<String> thirdPartyUids,
		String thirdPartyAppCode) {
		R2Logger.d("queryR2UidsByThirdPartyUidsSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseQueryR2UidsByTPUidsData queryIdsRelationshipDatas = null;
		// Only a null set is rejected; an empty set is sent as it is.
		if (null == thirdPartyUids 
				|| R2Checker.isStringNullOrEmpty(thirdPartyAppCode)) {
			R2Logger.e("queryR2UidsByThirdPartyUidsSync() called with null arguments");
			return null;
		}

		QueryR2UidsByThirdPartyUidsRequest queryIdsRelationshipRequest =
			new QueryR2UidsByThirdPartyUidsRequest(mAppContext, thirdPartyUids, thirdPartyAppCode, null);
		queryIdsRelationshipDatas = (ResponseQueryR2UidsByTPUidsData) queryIdsRelationshipRequest.executeSync();

		return queryIdsRelationshipDatas;
	}	

	/**
	 * Registers a new account.
	 * @param accountName
	 * @param password
	 * @param callback
	 */
	public void register(String accountName, String password,
			R2Callback<ResponseLoginData> callback) {
		R2Logger.d("register() called in the thread = " +  Thread.currentThread().getId());
		// Both the account name and the password must be non-empty, and the callback non-null.
		if (null == callback || R2Checker.isStringNullOrEmpty(accountName)
				|| R2Checker.isStringNullOrEmpty(password)) {
			R2Logger.d("register() called with null arguments");
			return;
		}
		
		RegisterRequest registerRequest = new RegisterRequest(mAppContext, accountName, password, callback);
		registerRequest.executeAsync();
	}
	
	/**
	 * Registers a new account synchronously.
	 * @param accountName
	 * @param password
	 * @return the login data, or null if an argument is null or empty
	 */
	public ResponseLoginData registerSync(String accountName, String password) {
		ResponseLoginData loginData = null;
		R2Logger.d("registerSync() called in the thread = " +  Thread.currentThread().getId());
		if (R2Checker.isStringNullOrEmpty(accountName)
				|| R2Checker.isStringNullOrEmpty(password)) {
			R2Logger.d("registerSync() called with null arguments");
			return loginData;
		}
		
		RegisterRequest registerRequest = new RegisterRequest(mAppContext, accountName, password, null);
		loginData = (ResponseLoginData) registerRequest.executeSync();
		
		return loginData;
	}

	/**
	 * It can be used to reset password of the specific account.
	 * @param accountName
	 * @param callback
	 * @see com.evrania.sdk.entity.response.ResponseResetPasswordData
	 */
	public void resetPassword(String accountName,
			R2Callback<ResponseResetPasswordData> callback) {
		R2Logger.d("resetPassword() called in the thread = " +  Thread.currentThread().getId());
		// No argument checks here; the account name and callback go to the request unchanged.
		ResetPasswordRequest resetPasswordRequest = 
				new ResetPasswordRequest(mAppContext, accountName, callback);
		resetPasswordRequest.executeAsync();
	}
	
	/**
	 * It can be used to reset password of the specific account, synchronously.
	 * @param accountName
	 * @return
	 */
	public ResponseResetPasswordData resetPasswordSync(String accountName) {
		R2Logger.d("resetPasswordSync() called in the thread = " +  Thread.currentThread().getId());
		ResponseResetPasswordData responseResetPasswordData = null;
		ResetPasswordRequest resetPasswordRequest = 
				new ResetPasswordRequest(mAppContext, accountName, null);
		responseResetPasswordData = (ResponseResetPasswordData) resetPasswordRequest.executeSync();
		
		return responseResetPasswordData;
	}
	
	/**
	 * request the run time permission for writing the external storage.
	 * @param context
	 * @param callback
	 */
	public void requestExternalStoragePermission(Context context, 
			R2RequestPermissionCallback callback) {
		requestPermission(context, 
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				callback);
	}
	
	/**
	 * request the run time permission. 
	 * On sdk below 23 the permission is considered to be granted.
	 * @param context
	 * @param permission the permission of android which will request
	 * @param callback interface of the callback
	 */
	public void requestPermission(Context context, String permission, 
			R2RequestPermissionCallback callback) {
		// Logs through Log.e directly, not through R2Logger.
		Log.e(SdkTags.TAG, "requestPermission() -- permission = " + permission 
				+ ", called in the thread = " +  Thread.currentThread().getId());
		// The runtime permission flow applies only when both the device SDK and the app's target
		// SDK are at least 23. Otherwise the permission counts as granted and onGranted is called
		// straight away.
		if (VersionUtils.isSdkAtLeast23() && VersionUtils.isTargetSdkAtLeast23(context)) {
			R2Logger.e("sdk is or exceeds 23, so need to request permission = " + permission);
			// check whether we have the permissions
			int checkResult = ContextCompat.checkSelfPermission(context, permission);
			if (PackageManager.PERMISSION_GRANTED == checkResult) {
				R2Logger.e("the permission = " + permission + ", is already granted");
				// The callback runs synchronously on the calling thread, with an array holding
				// just this permission.
				callback.onGranted(new String[]{permission});
			} else {
				// Not yet granted: a helper activity asks the user, and the answer arrives later
				// through the same callback.
				R2RequestPermissionActivity.start(context, permission, callback);
			}
		}  else {
			R2Logger.e("sdk no need to requset permission = " + permission 
					+ ",  at run time, it is considered to be granted the permission" );
			callback.onGranted(new String[]{permission});
		}
	}
	
}
