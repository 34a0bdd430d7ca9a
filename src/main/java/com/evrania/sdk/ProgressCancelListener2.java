package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class ProgressCancelListener2 implements DialogInterface.OnCancelListener
{
    final FacebookConnector connector;

    ProgressCancelListener2(FacebookConnector facebookconnector)
    {
        super();
        connector = facebookconnector;
    }

    public void onCancel(DialogInterface dialog)
    {
        // Any cancel stops further work; it reaches the callback only while dialogActive is true.
        connector.cancelled = true;
        R2Logger.logDebug("progressDialog is cancelled,now isCancelled = true");
        if (connector.dialogActive)
            connector.callback.onCancel();
    }
}
