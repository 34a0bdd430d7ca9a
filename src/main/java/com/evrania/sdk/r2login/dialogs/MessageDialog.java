package com.evrania.sdk.r2login.dialogs;

import android.app.Activity;

// SKELETON: to be written
public class MessageDialog {
    public MessageDialog(Activity activity, String[] messages) {
    }

    public void show() {
    }
}
