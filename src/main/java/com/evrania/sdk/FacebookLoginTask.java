/*
 * Runs an R2Login in the background for FacebookConnector and hands the result back. The
 * background step calls the login's executeSync. The result step clears dialogActive, closes the
 * progress dialog so the cancel is not reported, then passes the response to handleLoginResponse.
 * A null login gives a null response, which the connector reports as a network error. onCancelled
 * does nothing.
 */
package com.evrania.sdk;

import android.app.Activity;

import com.evrania.sdk.common.utils.BackgroundTask;
import com.evrania.sdk.entity.response.ResponseLoginData;

class FacebookLoginTask extends BackgroundTask<ResponseLoginData>
{
    final FacebookConnector connector;
    final R2Login login;

    FacebookLoginTask(FacebookConnector facebookconnector, R2Login r2login)
    {
        connector = facebookconnector;
        login = r2login;
    }

    @Override
    public Activity getActivity()
    {
        return connector.activity;
    }

    protected void onLoginResult(ResponseLoginData responsedata)
    {
        connector.dialogActive = false;
        connector.dismissProgressDialog();
        connector.handleLoginResponse(responsedata);
    }

    @Override
    protected void onCancelled()
    {
    }

    @Override
    protected void onPostResult(ResponseLoginData result)
    {
        onLoginResult(result);
    }

    protected ResponseLoginData executeLogin()
    {
        return login != null ? login.executeSync() : null;
    }

    @Override
    protected ResponseLoginData doInBackground()
    {
        return executeLogin();
    }
}
