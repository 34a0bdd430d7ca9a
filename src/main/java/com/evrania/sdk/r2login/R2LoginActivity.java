package com.evrania.sdk.r2login;

import android.app.Activity;
import android.content.Context;

import com.evrania.sdk.callbacks.R2BindAccountCallback;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.response.ResponseLoginData;

// SKELETON: to be written
public class R2LoginActivity extends Activity {
    static R2BindAccountCallback bindCallback;

    public static void start(Context context, R2Callback<ResponseLoginData> callback) {
    }

    public static void start(Context context, String r2Uid, R2BindAccountCallback callback) {
    }

    void quitOnSuccess(String username, String password, ResponseLoginData data) {
    }

    void quitOnBindingSuccess() {
        runOnUiThread(new SuccessBindRunnable(this));
    }

    void showToastMessage(String msg) {
        runOnUiThread(new ShowToastRunnable(this, msg));
    }
}
