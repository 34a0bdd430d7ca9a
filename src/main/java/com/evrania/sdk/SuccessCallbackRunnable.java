/*
 * Reports a finished login: it clears progressActive, closes the helper's progress dialog, then
 * hands the stored loginResponse to callback.onSuccess, so that response must be set before this
 * runnable is posted.
 */
package com.evrania.sdk;

//登录成功回调函数
class SuccessCallbackRunnable implements Runnable
{
    final R2LoginHelper controller;

    SuccessCallbackRunnable(R2LoginHelper r2loginhelper)
    {
        controller = r2loginhelper;
    }

    public void run()
    {
        controller.progressActive = false;
        controller.dismissProgressDialog();
        controller.callback.onSuccess(controller.loginResponse);
    }
}
