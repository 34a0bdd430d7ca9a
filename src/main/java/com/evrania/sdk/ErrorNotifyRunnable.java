/*
 * Hands the request's r2Error, already filled in by ApiRequestThread, to onError on the handler
 * thread; with no callback set it does nothing.
 */
package com.evrania.sdk;

class ErrorNotifyRunnable implements Runnable
{
    final ApiRequestThread thread;

    ErrorNotifyRunnable(ApiRequestThread apirequestthread)
    {
        thread = apirequestthread;
    }

    public void run()
    {
        if (thread.request.callback != null)
            thread.request.callback.onError(thread.request.r2Error);
    }
}
