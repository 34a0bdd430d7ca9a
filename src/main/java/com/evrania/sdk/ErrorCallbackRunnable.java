/*
 * Reports a failed login: it clears progressActive, closes the helper's progress dialog, then
 * passes the helper's stored error to callback.onError, so that error must be filled in before
 * this runnable is posted.
 */
package com.evrania.sdk;

//登录错误回调
class ErrorCallbackRunnable implements Runnable
{
    final R2LoginHelper controller;

    ErrorCallbackRunnable(R2LoginHelper r2loginhelper)
    {
        controller = r2loginhelper;
    }

    public void run()
    {
        controller.progressActive = false;
        controller.dismissProgressDialog();
        controller.callback.onError(controller.error);
    }
}
