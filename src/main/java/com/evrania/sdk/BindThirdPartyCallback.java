/*
 * Receives the result of the Facebook uid bind that FacebookConnector.bindThirdPartyUid sends, and
 * passes it on to the connector's R2ConnectFbCallback. Every path clears dialogActive before
 * dismissing the progress dialog. The dialog's cancel listener then marks the connector cancelled
 * without reporting a second onCancel. Three server error codes open a confirm dialog instead of
 * reporting the error.
 */
package com.evrania.sdk;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;

class BindThirdPartyCallback implements R2Callback<ResponseBindThirdPartyUidData>
{
    final FacebookConnector connector;

    BindThirdPartyCallback(FacebookConnector facebookconnector)
    {
        connector = facebookconnector;
    }

    public void handleBindSuccess(ResponseBindThirdPartyUidData responsesbindthirdpartydata)
    {
        R2Logger.d("bind r2Uid and fbUid success, so bind Facebook success with current r2Uid");
        connector.callback.onBindSuccess(responsesbindthirdpartydata);
        connector.dialogActive = false;
        connector.dismissProgressDialog();
    }

    public void onCancel()
    {
        R2Logger.d("bind r2Uid and fbUid cancel");
        connector.callback.onCancel();
        connector.dialogActive = false;
        connector.dismissProgressDialog();
    }

    public void onError(R2Error r2error)
    {
        R2Logger.d("bind r2Uid and fbUid error");
        if (r2error != null)
        {
            String code = r2error.getCode();
            // Code 1008 opens the create-account hint, 1009 the switch prompt and 1010 the switch
            // hint; any other code, or a null error, goes to callback.onError. Each show method
            // does nothing if cancelled is already true. In those dialogs, confirm starts a login
            // with the Facebook uid and cancel reports onCancel.
            if ("1008".equals(code))
                connector.showCreateAccountHint();
            else
            if ("1009".equals(code))
                connector.showSwitchAccountPrompt();
            else
            if ("1010".equals(code))
                connector.showSwitchAccountHint();
            else
                connector.callback.onError(r2error);
        } else
        {
            connector.callback.onError(r2error);
        }
        connector.dialogActive = false;
        connector.dismissProgressDialog();
    }

    public void onSuccess(ResponseBindThirdPartyUidData data)
    {
        handleBindSuccess(data);
    }
}
