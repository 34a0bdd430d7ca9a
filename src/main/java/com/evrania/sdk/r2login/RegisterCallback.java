/*
 * Maps the result of a registration request onto the register fragment's UI. Success hands the
 * fragment's registerUsername, registerPassword and the response data to quitOnSuccess. A cancel
 * shows the network-error toast. Errors stop the progress indicator and show a toast for codes
 * 301, 302 or 303, and the unknown-error toast for anything else. Each handler returns at once
 * unless fragment.isDoingSubmitting is true.
 */
package com.evrania.sdk.r2login;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

class RegisterCallback implements R2Callback<ResponseLoginData> {
    final R2RegisterFrag fragment;

    RegisterCallback(R2RegisterFrag frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(ResponseLoginData data) {
        handleRegisterSuccess(data);
    }

    public void handleRegisterSuccess(ResponseLoginData data) {
        if (!fragment.isDoingSubmitting) {
            return ;
        }

        // The credentials passed on are those the user entered in the fragment, not values from
        // the response.
        fragment.ownerActivity.quitOnSuccess(fragment.registerUsername, fragment.registerPassword, data);
    }

    @Override
    public void onCancel() {
        if (!fragment.isDoingSubmitting) {
            return ;
        }

        fragment.stopProgress();
        String msg = R2LoginStringFactory.getNetworkError(fragment.mContext);
        fragment.ownerActivity.showToastMessage(msg);
    }

    @Override
    public void onError(R2Error e) {
        if (!fragment.isDoingSubmitting) {
            return ;
        }

        fragment.stopProgress();
        String errCode = e.getCode();
        // A null code matches none of these and gets the unknown-error toast.
        if ("301".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameFormatError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("302".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameExistsError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("303".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getPasswordFormatError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else {
            String msg = R2LoginStringFactory.getUnknownError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);
        }
    }
}
