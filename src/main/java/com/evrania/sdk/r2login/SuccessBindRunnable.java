/*
 * Tells the static bindCallback about the success when one is set, then finishes the activity
 * either way.
 */
package com.evrania.sdk.r2login;

class SuccessBindRunnable implements Runnable {
    final R2LoginActivity activity;

    SuccessBindRunnable(R2LoginActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        if (R2LoginActivity.bindCallback != null)
            R2LoginActivity.bindCallback.onSuccess();
        activity.finish();
    }
}
