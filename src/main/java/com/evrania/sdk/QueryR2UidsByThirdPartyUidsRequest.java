/*
 * Looks up r2 uids for a set of third-party uids of one type. The constructor puts the set and the
 * type string into the body. The overrides supply the URL, the body and a request time value, and
 * non-empty reply text becomes ResponseQueryR2UidsByTPUidsData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.QueryR2UidsByThirdPartyUidsBody;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseQueryR2UidsByTPUidsData;

import java.util.HashSet;

//根据第三方账号uid查询对应的r2 uid的http请求类
public class QueryR2UidsByThirdPartyUidsRequest extends R2ApiRequest {

    private QueryR2UidsByThirdPartyUidsBody requestBody = null;
    private ResponseQueryR2UidsByTPUidsData response = null;

    public QueryR2UidsByThirdPartyUidsRequest(Context context, HashSet<String> thirdPartyUids, String tpType, R2Callback<ResponseQueryR2UidsByTPUidsData> callback) {
        super(context,callback);
        requestBody = new QueryR2UidsByThirdPartyUidsBody(this.getContext());
        // As a HashSet, the argument holds each uid once and in no fixed order, so duplicates
        // collapse before the body is built.
        requestBody.setThirdPartyUids(thirdPartyUids);
        requestBody.setTpType(tpType);
    }

    public QueryR2UidsByThirdPartyUidsBody getRequestBody() {
        return requestBody;
    }

    public ResponseQueryR2UidsByTPUidsData parseResponse(String responseString) {
        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString)){
            response = new ResponseQueryR2UidsByTPUidsData(responseString);
        }

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.QUERY_R2_UIDS_BY_THIRD_PARTY_UIDS.getUrl();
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
