/*
 * Reports a cancelled login: it clears the helper's progressActive flag and closes its progress
 * dialog before calling the cancel callback, the same order the success and error runnables use.
 */
package com.evrania.sdk;

//取消登录回调函数
class CancelCallbackRunnable implements Runnable
{
    final R2LoginHelper controller;

    CancelCallbackRunnable(R2LoginHelper r2loginhelper)
    {
        controller = r2loginhelper;
    }

    public void run()
    {
        controller.progressActive = false;
        controller.dismissProgressDialog();
        controller.callback.onCancel();
    }
}
