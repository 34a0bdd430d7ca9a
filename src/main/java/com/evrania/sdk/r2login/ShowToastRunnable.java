/*
 * When run, shows the message fixed at construction in a short toast built from the activity's
 * base context.
 */
package com.evrania.sdk.r2login;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final R2LoginActivity activity;
    final String message;

    ShowToastRunnable(R2LoginActivity a, String msg) {
        activity = a;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
}
