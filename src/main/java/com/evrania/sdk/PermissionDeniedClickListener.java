/*
 * Handles the user turning down the first explanation dialog: it sets the activity's result field
 * to -1 and finishes the activity, so no second system permission request is made.
 */
package com.evrania.sdk;

import android.content.DialogInterface;
import android.util.Log;

import com.evrania.sdk.config.SdkTags;

class PermissionDeniedClickListener implements DialogInterface.OnClickListener{

    final R2RequestPermissionActivity activity;

    PermissionDeniedClickListener(R2RequestPermissionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i(SdkTags.TAG, "at first explanation, user denied to show the second google permission dialog");
        activity.result = -1;
        activity.finish();
    }
}
