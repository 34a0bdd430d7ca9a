/*
 * Positive button of FacebookConnector's account dialogs: it builds a third-party-uid login for
 * the Facebook uid with type "2" against the LOGIN URL, then starts it.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.config.R2RequestURL;

class SwitchAccountClickListener implements DialogInterface.OnClickListener
{
    final FacebookConnector connector;

    SwitchAccountClickListener(FacebookConnector facebookconnector)
    {
        connector = facebookconnector;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        R2Logger.d("user switches or creates the another r2Uid");
        R2Login r2login = new R2Login(connector.appContext, null);
        r2login.initThirdPartyUidLoginData(connector.thirdPartyUid, "2");
        r2login.setRequestUrl(R2RequestURL.LOGIN.getUrl());
        // The dialog is shown before startLogin because showProgressDialog resets cancelled.
        // startLogin does nothing while cancelled is true, and dismissing the bind's progress
        // dialog set it.
        connector.showProgressDialog();
        connector.startLogin(r2login);
    }
}
