/*
 * Opens the system settings page of this app so the user can grant a permission that was always
 * denied. The page is started for result with request code 7001, so R2RequestPermissionActivity
 * gets control back through onActivityResult when the user returns.
 */
package com.evrania.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.evrania.sdk.config.SdkTags;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener
{
    final R2RequestPermissionActivity activity;

    OpenAppSettingsClickListener(R2RequestPermissionActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {

        Log.i(SdkTags.TAG, "after always denied, show the user the app setting");
        // The "package:" URI picks this app's own page for ACTION_APPLICATION_DETAILS_SETTINGS.
        final Uri uri = Uri.parse("package:" + activity.getPackageName());
        final Intent applicationDetailsSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        applicationDetailsSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(applicationDetailsSettingsIntent, 7001);
    }
}
