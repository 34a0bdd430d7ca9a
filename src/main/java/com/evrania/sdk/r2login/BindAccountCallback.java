/*
 * Maps the result of a bind-account request onto the login fragment's UI. Success, and error code
 * 1013, close the activity through quitOnBindingSuccess. A cancel shows the network-error toast,
 * and other errors show a toast chosen by error code. Each handler does nothing unless
 * fragment.isDoingLogin is true, so results that arrive after the login flow has stopped are
 * ignored.
 */
package com.evrania.sdk.r2login;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindR2AccountData;

class BindAccountCallback implements R2Callback<ResponseBindR2AccountData> {
    final R2LoginFrag fragment;

    BindAccountCallback(R2LoginFrag frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(ResponseBindR2AccountData data) {
        handleBindSuccess(data);
    }

    public void handleBindSuccess(ResponseBindR2AccountData data) {
        if (!fragment.isDoingLogin) {
            return ;
        }

        fragment.ownerActivity.quitOnBindingSuccess();
    }

    @Override
    public void onCancel() {
        if (!fragment.isDoingLogin) {
            return ;
        }

        // The progress indicator is stopped before any message appears, so it does not stay on
        // screen behind the toast.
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

        String errMsg;
        // The constant is on the left, so a null error code matches no branch and falls through to
        // the unknown-error toast.
        if ("306".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getCurrentR2AccountNotExists(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        if ("400".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getPasswordError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        if ("301".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getEmailFormatError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        if ("1002".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getUsernameOrPasswordNull(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        if ("1006".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getCurrentGameAccountLinkAnotherR2Account(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        if ("1007".equalsIgnoreCase(errCode)) {
            errMsg = R2LoginStringFactory.getCurrentR2AccountLinkAnotherGameAccount(fragment.mContext);
            fragment.ownerActivity.showToastMessage(errMsg);
            return ;
        }

        // This code is handled like a successful bind: the activity quits through the success
        // path, and no toast is shown.
        if ("1013".equalsIgnoreCase(errCode)) {
            fragment.ownerActivity.quitOnBindingSuccess();
            return ;
        }

        // Reached for any code not matched above, including a null code.
        String msg = R2LoginStringFactory.getUnknownError(fragment.mContext);
        fragment.ownerActivity.showToastMessage(msg);
    }
}
