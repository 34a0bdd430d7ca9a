/*
 * Carries the response parsed on ApiRequestThread to the handler thread and passes it to the
 * request's onSuccess. The response is captured when the runnable is built, and nothing is called
 * when the callback is null.
 */
package com.evrania.sdk;

import com.evrania.sdk.entity.response.ResponseData;

//如果接口请求正确，则调用相关的回调函数
class SuccessNotifyRunnable implements Runnable
{
	final ApiRequestThread thread;
    final ResponseData responseData;

    SuccessNotifyRunnable(ApiRequestThread apirequestthread, ResponseData responseData)
    {
        thread = apirequestthread;
        this.responseData = responseData;
    }

    public void run()
    {
        if (thread.request.callback != null)
            thread.request.callback.onSuccess(responseData);
    }
}
