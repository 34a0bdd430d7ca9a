/*
 * Builds the account registration call from an account and a password. Reply text is parsed as
 * ResponseLoginData, the same type R2Login.executeSync returns, so a successful registration
 * yields login data.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.RegisterBody;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseLoginData;

//注册的http请求类
public class RegisterRequest extends R2ApiRequest {

    private RegisterBody requestBody = null;
    private ResponseLoginData response = null;

    public RegisterRequest(Context context, String account, String password, R2Callback<ResponseLoginData> callback) {
        super(context,callback);
        requestBody = new RegisterBody(this.getContext());
        requestBody.setAccount(account);
        requestBody.setPassword(password);
    }

    public RegisterBody getRequestBody() {
        return requestBody;
    }

    public ResponseLoginData parseResponse(String responseString) {
        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString)){
            response = new ResponseLoginData(responseString);
        }

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.REGISTER.getUrl();
    }

    public BaseRequest requestData() {
        return getRequestBody();
    }

    /**
     * Fixed value 1 handed to the base class.
     */
    public int requestTime() {
        return 1;
    }
}
