/*
 * Builds the device-activation call from a client id. The overrides supply the URL, the body and a
 * request time value, and handleResponse turns non-empty reply text into
 * ResponseDeviceActivationData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.DeviceActivationBody;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseDeviceActivationData;

//设备激活的http请求类
public class DeviceActivationRequest extends R2ApiRequest {

    DeviceActivationBody requestBody = null;
    ResponseDeviceActivationData response = null;

    public DeviceActivationRequest(Context context, String clientId, R2Callback<ResponseDeviceActivationData> callback) {
        super(context,callback);
        requestBody = new DeviceActivationBody(this.getContext());
        requestBody.setClientId(clientId);
    }

    public DeviceActivationBody getRequestBody() {
        return requestBody;
    }

    public ResponseDeviceActivationData parseResponse(String responseString) {

        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString))
            response = new ResponseDeviceActivationData(responseString);

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.DEVICE_ACTIVATION.getUrl();
    }

    public BaseRequest requestData() {
        return getRequestBody();
    }

    /**
     * Fixed value 3 handed to the base class, where every other request class in this package
     * returns 1.
     */
    public int requestTime() {
        return 3;
    }
}
