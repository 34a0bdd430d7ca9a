package com.evrania.sdk.r2login.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * A plain dialog with the given messages, one a line, and an OK button.
 */
public class MessageDialog {
    private final Activity activity;
    private final String[] messages;

    public MessageDialog(Activity activity, String[] messages) {
        this.activity = activity;
        this.messages = messages;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.join("\n", messages))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
