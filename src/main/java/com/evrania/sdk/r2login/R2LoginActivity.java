package com.evrania.sdk.r2login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrania.sdk.callbacks.R2BindAccountCallback;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.ResourceUtils;
import com.evrania.sdk.entity.R2Account;
import com.evrania.sdk.entity.response.ResponseLoginData;

/**
 * The account screen: the login form, and above it the register and password e-mail forms. Started
 * with an r2Uid it binds the account to that uid instead of logging in.
 */
public class R2LoginActivity extends Activity {
    static R2Callback<ResponseLoginData> callback;
    static String r2Uid;
    static R2BindAccountCallback bindCallback;

    public static void start(Context context, R2Callback<ResponseLoginData> callback) {
        R2LoginActivity.callback = callback;
        r2Uid = null;
        bindCallback = null;
        start(context);
    }

    public static void start(Context context, String r2Uid, R2BindAccountCallback callback) {
        R2LoginActivity.callback = null;
        R2LoginActivity.r2Uid = r2Uid;
        bindCallback = callback;
        start(context);
    }

    private static void start(Context context) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, R2LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /** True when the screen binds an account to r2Uid. */
    static boolean isBindMode() {
        return r2Uid != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getId(this, "r2_login_activity", "layout"));
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(ResourceUtils.getId(this, "r2_login_container", "id"), new R2LoginFrag())
                    .commit();
        }
    }

    /** Shows the form above the current one; back returns to it. */
    void showFrag(Fragment frag) {
        getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getId(this, "r2_login_container", "id"), frag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().popBackStackImmediate()) {
            return ;
        }

        if (isBindMode()) {
            runOnUiThread(new CancelBindRunnable(this));
        } else {
            callback.onCancel();
            finish();
        }
    }

    /** Keeps the account for the next login form and hands the login data to the game. */
    void quitOnSuccess(String username, String password, ResponseLoginData data) {
        R2Account.saveCredentials(this, username, password);
        callback.onSuccess(data);
        finish();
    }

    void quitOnBindingSuccess() {
        runOnUiThread(new SuccessBindRunnable(this));
    }

    void showToastMessage(String msg) {
        runOnUiThread(new ShowToastRunnable(this, msg));
    }
}
