package com.evrania.sdk;

import android.app.Activity;
import android.content.Context;

import com.evrania.sdk.callbacks.R2RequestPermissionCallback;

// SKELETON: to be written
public class R2RequestPermissionActivity extends Activity {
    static String currentPermission;
    int result;
    int requestState;

    public static void start(Context context, String permission, R2RequestPermissionCallback callback) {
    }
}
