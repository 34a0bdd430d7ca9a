/*
 * Runs one R2ApiRequest synchronously off the main thread and posts its outcome to the request's
 * handler as one of three runnables. No response posts a cancel, code "0" posts a success, and any
 * other code posts an error. The error code and message are written into the request's shared
 * r2Error before the error runnable is posted, so the callback reads them.
 */
package com.evrania.sdk;

import com.evrania.sdk.entity.response.ResponseData;

//网络请求的线程
class ApiRequestThread extends Thread
{
    final R2ApiRequest request;

    ApiRequestThread(R2ApiRequest r2apirequest)
    {
        request = r2apirequest;
    }

    public void run()
    {
        ResponseData responseData = request.executeSync();
        //没有返回数据时，调用cancel回调函数
        if (responseData == null)
        {
            request.handler.post(new CancelNotifyRunnable(this));
        } else
        {
        	//有返回数据时，按返回的状态码调用相关的回调函数
        	String code = responseData.getCode();
            String msg = responseData.getMsg();
            // A null code or message becomes an empty string, so the "0" comparison and the
            // r2Error setters never see null.
            if (code == null)
                code = "";
            if (msg == null)
                msg = "";
            //状态码为0，表示接口请求成功并正常返回数据
            if ("0".equals(code))
            {
                request.handler.post(new SuccessNotifyRunnable(this, responseData));
            }
            else//否则把后台返回的错误码和错误信息交给error回调函数
            {
                request.r2Error.setCode(code);
                request.r2Error.setDesc(msg);
                request.handler.post(new ErrorNotifyRunnable(this));
            }
        }
    }
}
