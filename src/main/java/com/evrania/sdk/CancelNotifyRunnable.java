/*
 * Runs on the request's handler after ApiRequestThread got no response, and calls onCancel only
 * when the request was given a callback.
 */
package com.evrania.sdk;

//没有返回数据时，调用cancel回调函数
class CancelNotifyRunnable implements Runnable
{
    final ApiRequestThread thread;

    CancelNotifyRunnable(ApiRequestThread apirequestthread)
    {
        thread = apirequestthread;
    }

    public void run()
    {
        if (thread.request.callback != null)
            thread.request.callback.onCancel();
    }
}
