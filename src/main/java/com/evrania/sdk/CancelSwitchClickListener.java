/*
 * Negative button of FacebookConnector's account-switch and create-account dialogs. Declining is
 * reported to the connector's callback as onCancel, and no login or bind request is started.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class CancelSwitchClickListener implements DialogInterface.OnClickListener
{
    final FacebookConnector connector;

    CancelSwitchClickListener(FacebookConnector facebookconnector)
    {
        connector = facebookconnector;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        R2Logger.d("user cancels to switch or create the another r2Uid, so connecting with facebook is considered to be a cancel operation");
        connector.callback.onCancel();
    }
}
