/*
 * Handles the user accepting the first explanation dialog: it sets requestState to 3 and asks the
 * system again for the permission held in the static currentPermission. The request code is 5555,
 * so the answer arrives in the activity's onRequestPermissionsResult.
 */
package com.evrania.sdk;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.evrania.sdk.config.SdkTags;

class ShowSecondPermissionClickListener implements DialogInterface.OnClickListener{

    final R2RequestPermissionActivity activity;

    ShowSecondPermissionClickListener(R2RequestPermissionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i(SdkTags.TAG, "after first explanation, users choose to show the second google permission dialog");
        activity.requestState = 3;
        ActivityCompat.requestPermissions(activity, new String[]{R2RequestPermissionActivity.currentPermission}, 5555);
    }
}
