/*
 * Maps the result of binding a newly registered account onto the register fragment's UI. Success
 * closes the activity through quitOnBindingSuccess. A cancel shows the network-error toast, and
 * errors stop the progress indicator and show a toast chosen by error code. Each handler does
 * nothing unless fragment.isDoingSubmitting is true, so late results after submitting has ended
 * are ignored.
 */
package com.evrania.sdk.r2login;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindNewRegisteredAccountData;

class RegisterBindCallback implements R2Callback<ResponseBindNewRegisteredAccountData> {
    final R2RegisterFrag fragment;

    RegisterBindCallback(R2RegisterFrag frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(ResponseBindNewRegisteredAccountData data) {
        handleBindNewAccountSuccess(data);
    }

    public void handleBindNewAccountSuccess(ResponseBindNewRegisteredAccountData data) {
        if (!fragment.isDoingSubmitting) {
            return ;
        }

        fragment.ownerActivity.quitOnBindingSuccess();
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
        // The constant is on the left, so a null code reaches the final else and shows the
        // unknown-error toast.
        if ("301".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameFormatError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("302".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameExistsError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("303".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getPasswordFormatError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("308".equalsIgnoreCase(errCode)) {
            // Code 308 shows the same username-exists message as 302.
            String msg = R2LoginStringFactory.getUsernameExistsError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("310".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getAlreadyBoundThroughMailbox(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("1002".equalsIgnoreCase(errCode)) {
            String msg = R2LoginStringFactory.getUsernameOrPasswordNull(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else if ("1006".equalsIgnoreCase(errCode)) {
            // Unlike the other branches here, this message is about the game account, not the new
            // username or password.
            String msg = R2LoginStringFactory.getCurrentGameAccountLinkAnotherR2Account(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);

        } else {
            String msg = R2LoginStringFactory.getUnknownError(fragment.mContext);
            fragment.ownerActivity.showToastMessage(msg);
        }
    }
}
