/*
 * Builds the password reset call for one account. The overrides supply the URL, the body and a
 * request time value, and non-empty reply text becomes ResponseResetPasswordData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.ResetPasswordBody;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseResetPasswordData;

//重置密码的http请求类
public class ResetPasswordRequest extends R2ApiRequest {

    private ResetPasswordBody requestBody = null;
    private ResponseResetPasswordData response = null;

    public ResetPasswordRequest(Context context, String account, R2Callback<ResponseResetPasswordData> callback) {
        super(context,callback);
        requestBody = new ResetPasswordBody(this.getContext());
        requestBody.setAccount(account);
    }

    public ResetPasswordBody getRequestBody() {
        return requestBody;
    }

    public ResponseResetPasswordData parseResponse(String responseString) {
        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString)){
            response = new ResponseResetPasswordData(responseString);
        }

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.RESET_PASSWORD.getUrl();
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
