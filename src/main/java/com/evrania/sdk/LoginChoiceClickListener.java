/*
 * Both buttons of R2LoginHelper's choice dialog lead here. It closes the dialog, clears
 * thirdPartyUid, and signs out of Google Games when appId is "3". It then logs in with the current
 * token if usingTokenLogin is set, or with the old temporary account otherwise.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.google.games.R2GoogleGamesApi;

//对话框按钮点击后，用当前token或旧的临时账号继续登录
class LoginChoiceClickListener implements DialogInterface.OnClickListener
{
    final R2LoginHelper controller;

    LoginChoiceClickListener(R2LoginHelper r2loginhelper)
    {
        controller = r2loginhelper;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (controller.alertDialog != null)
        {
            controller.alertDialog.cancel();
            // Nulled after cancel so the helper no longer holds a closed dialog and a later click
            // skips the cancel.
            controller.alertDialog = null;
        }

        controller.thirdPartyUid = "";
        if (controller.appId.equals("3"))
            R2GoogleGamesApi.doGoogleGamesSignOut(controller.activity);

        if(controller.usingTokenLogin)
		{
			R2Logger.info("the current token will be used to do the login");
			controller.doTokenLogin();
		}
		else
		{
			R2Logger.info("the current old temp account will be used to do the login");
			controller.doOldTempAccountLogin();
		}
    }
}
