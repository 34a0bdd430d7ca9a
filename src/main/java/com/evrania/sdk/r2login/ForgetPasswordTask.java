/*
 * Sends a password-reset request for fragment.registeredEmail off the main thread and reports the
 * JSON reply through the fragment's activity. doInBackground returns the raw response from
 * requestPasswordReset, and onPostResult passes it to handleResponse. That method and onCancelled
 * both stop the fragment's progress indicator, so it is cleared however the task ends.
 */
package com.evrania.sdk.r2login;

import android.app.Activity;

import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.r2login.dialogs.MessageDialog;

import org.json.JSONObject;

class ForgetPasswordTask extends BackgroundTask<String> {
    final R2ForgetPasswordFrag fragment;

    ForgetPasswordTask(R2ForgetPasswordFrag frag) {
        fragment = frag;
    }

    @Override
    public Activity getActivity() {
        return fragment.ownerActivity;
    }

    @Override
    protected void onPostResult(String res) {
        handleResponse(res);
    }

    protected void handleResponse(String res) {
        fragment.stopProgress();

        // A null or empty response is treated as a network failure, and no JSON parse is
        // attempted.
        if (res == null || "".equals(res)) {
            fragment.ownerActivity.showToastMessage(R2LoginStringFactory.getNetworkError(fragment.mContext));
            return ;
        }

        R2Logger.d("result -> " + res);

        try {
            JSONObject result = new JSONObject(res);
            // A reply without a "state" key counts as false and leads to the unknown-error toast.
            boolean state = result.optBoolean("state", false);

            if (state) {
                String msg = R2LoginStringFactory.getEmailSentHint(fragment.mContext);
                // On success, the sent-email hint is shown in a dialog instead of a short toast.
                MessageDialog dlg = new MessageDialog(fragment.ownerActivity, new String[]{msg});
                dlg.show();

            } else {
                String msg = R2LoginStringFactory.getUnknownError(fragment.mContext);
                fragment.ownerActivity.showToastMessage(msg);
            }
        } catch (Exception e) {
            // A parse failure shows the unknown-error toast.
            R2Logger.e("exception when parsing data");
            fragment.ownerActivity.showToastMessage(R2LoginStringFactory.getUnknownError(fragment.mContext));
        }

    }

    protected String requestPasswordReset() {
        FindPwdByEmailRequest request = new FindPwdByEmailRequest(fragment.registeredEmail);
        return request.exec();
    }

    @Override
    protected void onCancelled() {
        fragment.stopProgress();
    }

    @Override
    protected String doInBackground() {
        return requestPasswordReset();
    }
}
