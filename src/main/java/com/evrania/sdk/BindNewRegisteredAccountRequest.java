/*
 * Builds the call that binds a newly registered account to an old r2 uid. The constructor fills
 * the body with the registered uid, the password and the old r2 uid. The overrides supply the URL,
 * the body and a request time value, and handleResponse forwards reply text to parseResponse,
 * which wraps non-empty text in ResponseBindNewRegisteredAccountData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.BindNewRegisteredAccountBody;
import com.evrania.sdk.entity.response.ResponseBindNewRegisteredAccountData;
import com.evrania.sdk.entity.response.ResponseData;

//绑定新注册账号的http请求类
public class BindNewRegisteredAccountRequest extends R2ApiRequest {

    private BindNewRegisteredAccountBody requestBody = null;
    private ResponseBindNewRegisteredAccountData response = null;

    public BindNewRegisteredAccountRequest(Context context, String registeredUid, String registeredPwd,
                                           String oldR2Uid, R2Callback<ResponseBindNewRegisteredAccountData> callback) {
        super(context,callback);
        // The body is built from this.getContext() after super(context, callback) has run, not
        // from the raw argument.
        requestBody = new BindNewRegisteredAccountBody(this.getContext());
        requestBody.setRegisteredUid(registeredUid);
        requestBody.setRegisteredPwd(registeredPwd);
        requestBody.setOldR2Uid(oldR2Uid);
    }

    public BindNewRegisteredAccountBody getRequestBody() {
        return requestBody;
    }

    public ResponseBindNewRegisteredAccountData parseResponse(String responseString) {
        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString)){
            response = new ResponseBindNewRegisteredAccountData(responseString);
        }

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.BIND_NEW_REGISTERED_ACCOUNT_TO_R2_UID.getUrl();
    }

    public BaseRequest requestData() {
        return getRequestBody();
    }

    /**
     * Fixed value 1 handed to the base class; DeviceActivationRequest returns 3 here instead.
     */
    public int requestTime() {
        return 1;
    }
}
