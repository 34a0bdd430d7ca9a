/*
 * Runs whenever the connector's progress dialog is cancelled, by the user or by
 * dismissProgressDialog. It always sets cancelled, but reports onCancel only while dialogActive is
 * true, which tells the two cases apart.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class FacebookProgressCancelListener implements DialogInterface.OnCancelListener
{
    final FacebookConnector connector;

    FacebookProgressCancelListener(FacebookConnector facebookconnector)
    {
        connector = facebookconnector;
    }

    public void onCancel(DialogInterface dialog)
    {
        connector.cancelled = true;
        R2Logger.d("progressDialog is cancelled,now isCancelled = true");
        if (connector.dialogActive)
            connector.callback.onCancel();
    }
}
