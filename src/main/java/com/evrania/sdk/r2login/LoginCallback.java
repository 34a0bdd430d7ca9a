/*
 * Maps the result of a login request onto the login fragment's UI. Success hands the fragment's
 * stored username, password and response data to quitOnSuccess. Cancels and errors stop the
 * progress indicator and show a toast. Each handler returns at once unless fragment.isDoingLogin
 * is true.
 */
package com.evrania.sdk.r2login;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

class LoginCallback implements R2Callback<ResponseLoginData> {
    final R2LoginFrag fragment;

    LoginCallback(R2LoginFrag frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(ResponseLoginData data) {
        handleLoginSuccess(data);
    }

    public void handleLoginSuccess(ResponseLoginData data) {
        if (!fragment.isDoingLogin) {
            return ;
        }

        // The credentials come from the fragment's fields, not from the response.
        fragment.ownerActivity.quitOnSuccess(fragment.loginUsername, fragment.loginPassword, data);
    }

    @Override
    public void onCancel() {
        if (!fragment.isDoingLogin) {
            return ;
        }

        fragment.stopProgress();
        String msg = R2LoginStringFactory.getNetworkError(fragment.mContext);
        fragment.ownerActivity.showToastMessage(msg);
    }

    @Override
    public void onError(R2Error e) {
        if (!fragment.isDoingLogin) {
            return ;
        }

        fragment.stopProgress();
        String errCode = e.getCode();
        // Codes 306 and 400 both show the same username-or-password message. Any other code,
        // including null, shows the unknown-error toast.
        if ("306".equalsIgnoreCase(errCode) || "400".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameOrPasswordError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else {
            String msg = R2LoginStringFactory.getUnknownError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);
        }
    }
}
