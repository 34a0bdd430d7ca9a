/*
 * Drives connecting a Facebook uid to an R2 account. bindThirdPartyUid shows a progress dialog and
 * sends the bind request, whose reply BindThirdPartyCallback either passes on or turns into a
 * confirm dialog. Confirming starts a Facebook-uid login on FacebookLoginTask, and
 * handleLoginResponse reports its result as a switch success or an error. Two volatile flags are
 * shared with the listeners: cancelled, set when the progress dialog is cancelled, stops later
 * dialogs, logins and results. dialogActive decides whether that cancel reaches the caller, and
 * code that closes the dialog itself clears it first.
 */
package com.evrania.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.callbacks.R2ConnectFbCallback;
import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.common.utils.PreferenceUtils;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.config.FacebookConfig;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;

public class FacebookConnector {
    Activity activity;
    Context appContext;
    private String accessToken;
    String thirdPartyUid;
    R2ConnectFbCallback callback;
    private boolean progressEnabled;
    private R2Callback<ResponseBindThirdPartyUidData> bindCallback;
    /**
     * Set to true by FacebookProgressCancelListener and back to false by showProgressDialog; while
     * true, startLogin, handleLoginResponse and the three hint methods do nothing.
     */
    volatile boolean cancelled ;
    /**
     * When true, a cancel of the progress dialog counts as the user's and is forwarded as
     * onCancel; it is cleared before every dismiss the code makes itself.
     */
    volatile boolean dialogActive;
    private ProgressDialog progressDialog;

    /**
     * The one login task held at a time; startLogin marks any previous one cancelled and drops it
     * before starting a new one.
     */
    BackgroundTask<ResponseLoginData> loginTask;
    public FacebookConnector(Activity activity,String accessToken, String thirdPartyUid, R2ConnectFbCallback callback) {
        progressDialog = null;
        cancelled = false;
        dialogActive = true;
        progressEnabled = true;
        // One bind callback, created here and reused for every bindThirdPartyUid call.
        bindCallback = new BindThirdPartyCallback(this);
        loginTask = null;

        this.activity = activity;
        // appContext serves resource lookups and requests; the Activity is kept because dialogs
        // need it.
        appContext = activity.getApplicationContext();
        this.accessToken = accessToken;
        this.thirdPartyUid = thirdPartyUid;
        this.callback = callback;
    }

    /**
     * Not cancelable, so the user must pick a button: confirm starts the Facebook-uid login
     * through SwitchAccountClickListener, cancel reports onCancel through
     * CancelSwitchClickListener. Button labels are looked up by resource name at runtime.
     */
    private void showMessageDialog(int messageResId)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(messageResId);
        builder.setCancelable(false);
        builder.setPositiveButton(getStringResourceId(appContext, "r2_as_dialog_confirm"), new SwitchAccountClickListener(this));
        builder.setNegativeButton(getStringResourceId(appContext, "r2_as_dialog_cancel"), new CancelSwitchClickListener(this));
        builder.create().show();
    }

    void startLogin(R2Login r2login)
    {
        // The old task is flagged cancelled and the reference dropped, so only the newest task is
        // held.
        if (loginTask != null)
        {
            loginTask.setCancelled(true);
            loginTask = null;
        }
        // After the progress dialog was cancelled no task starts, and the caller gets no further
        // callback from this path.
        if (!cancelled)
        {
            loginTask = new FacebookLoginTask(this, r2login);
            loginTask.execute();
        }
    }

    void handleLoginResponse(ResponseLoginData responseData)
    {
        // A cancel that arrived while the login was running suppresses every callback for this
        // result.
        if (!cancelled)
        {
            R2Error r2error = new R2Error();
            // A null response, which FacebookLoginTask also yields for a null login, is reported
            // as code "-404" with "network problems".
            if (responseData == null)
            {
                R2Logger.d("Login Failed [network problems]");
                r2error.setCode("-404");
                r2error.setDesc("network problems");
                callback.onError(r2error);
            } else
            {
                R2Logger.d("Login Succeeded - " + responseData.toString());
                String code = responseData.getCode();
                String msg = responseData.getMsg();
                if (code == null)
                    code = "";
                if (msg == null)
                    msg = "";
                // On code "0" the data is logged, the token is stored and onSwitchSuccess is
                // called; an exception anywhere in that block is reported as onCancel instead.
                if ("0".equals(code))
                    try
                    {
                        R2Logger.info("r2 uid = " + responseData.getR2Uid());
                        // the token itself is a secret and is not written to the log
                        R2Logger.info("login token = " + (R2Checker.isStringNotNullAndEmpty(responseData.getToken()) ? "***" : ""));
                        R2Logger.info("fb uid = " + responseData.getFBUid());
                        R2Logger.info("gp uid = " + responseData.getGPUid());
                        R2Logger.info("r2 username = " + responseData.getR2UserName());
                        R2Logger.info("r2 email account = " + responseData.getR2EmailAccount());
                        // Only a non-empty token sets the Facebook flag in preferences and stores
                        // the token; onSwitchSuccess is called either way.
                        if (R2Checker.isStringNotNullAndEmpty(responseData.getToken()))
                        {
                            R2Logger.info("Login Successfully,get the valid token and save or update it now");
                            PreferenceUtils.saveBoolean(activity.getApplicationContext(), FacebookConfig.FACEBOOK_TOKEN_KEY, true);
                            R2LoginTokenUtil.saveOrUpdateLoginToken(activity, responseData.getToken());
                        }
                        callback.onSwitchSuccess(responseData);
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                        callback.onCancel();
                    }
                else
                {
                    r2error.setCode(code);
                    r2error.setDesc(msg);
                    callback.onError(r2error);

                }
            }
        }
    }

    final void showProgressDialog()
    {
        if (progressEnabled)
        {
            if (progressDialog != null)
            {
                // FacebookProgressCancelListener reports onCancel only while dialogActive is true, so it
                // is cleared before the old dialog is replaced.
                dialogActive = false;
                progressDialog.cancel();
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new FacebookProgressCancelListener(this));
            // A fresh dialog starts uncancelled, and its cancel counts as the user's until code
            // clears dialogActive.
            cancelled = false;
            dialogActive = true;
            progressDialog.show();
        }
    }

    /**
     * cancel() runs FacebookProgressCancelListener, which sets cancelled; callers clear dialogActive
     * first so no onCancel is reported.
     */
    final void dismissProgressDialog()
    {
        if (progressEnabled && progressDialog != null)
            progressDialog.cancel();
    }

    final void showSwitchAccountHint()
    {
        if (!cancelled)
        {
            showMessageDialog(getStringResourceId(appContext, "r2_as_dialog_switch_fb_account_hint"));
        }
    }

    final void showSwitchAccountPrompt()
    {
        if (!cancelled)
            showMessageDialog(getStringResourceId(appContext, "r2_as_dialog_switch_fb_account_hint"));
    }

    final void showCreateAccountHint()
    {
        if (!cancelled)
            showMessageDialog(getStringResourceId(appContext, "r2_as_dialog_create_fb_account_hint"));
    }

    /**
     * When false, showProgressDialog and dismissProgressDialog do nothing and the cancel listener
     * never runs, so cancelled keeps whatever value it has.
     */
    public void setProgressEnabled(boolean enabled)
    {
        progressEnabled = enabled;
    }

    public boolean getProgressEnabled()
    {
        return progressEnabled;
    }

    public void bindThirdPartyUid()
    {
        // Showing the dialog first resets cancelled and dialogActive before the bind runs; the
        // bind sends type code "2" with the Facebook uid and access token.
        showProgressDialog();
        new R2ThirdPartyUidBind(appContext, "2", thirdPartyUid, accessToken, bindCallback).executeAsync();
    }

    private int getStringResourceId(Context context, String name)
    {
        // Resources.getIdentifier returns 0 when no string of that name exists in the app's
        // package.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
