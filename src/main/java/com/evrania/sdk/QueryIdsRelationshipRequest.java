/*
 * Builds the id-relationship query in one of two forms, by r2 uid or by third-party uid plus app
 * code. The body always carries all three fields, with the unused ones as empty strings.
 * handleResponse forwards reply text to parseResponse, which wraps non-empty text in
 * ResponseQueryIdsRelationshipData.
 */
package com.evrania.sdk;

import android.content.Context;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.request.BaseRequest;
import com.evrania.sdk.entity.request.QueryIdsRelationshipBody;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseQueryIdsRelationshipData;

//查询id关系的http请求类
public class QueryIdsRelationshipRequest extends R2ApiRequest {

    private QueryIdsRelationshipBody requestBody = null;
    private ResponseQueryIdsRelationshipData response = null;

    /**
     * Query by a single r2Uid; the third-party uid and app code fields are sent as empty strings,
     * never null.
     */
    public QueryIdsRelationshipRequest(Context context, String r2Uid, R2Callback<ResponseQueryIdsRelationshipData> callback) {
        super(context,callback);
        requestBody = new QueryIdsRelationshipBody(this.getContext());
        requestBody.setR2Uid(r2Uid);
        requestBody.setThirdPartyAppCode("");
        requestBody.setThirdPartyUid("");
    }

    /**
     * Query by a third-party uid and the app code of its channel; r2Uid is sent empty.
     */
    public QueryIdsRelationshipRequest(Context context, String thirdPartyUid, String thirdPartyAppCode, R2Callback<ResponseQueryIdsRelationshipData> callback) {
        // Told apart by argument count: a call with one String after the context picks the r2Uid
        // form, a call with two Strings picks this one.
        super(context,callback);
        requestBody = new QueryIdsRelationshipBody(this.getContext());
        requestBody.setR2Uid("");
        requestBody.setThirdPartyUid(thirdPartyUid);
        requestBody.setThirdPartyAppCode(thirdPartyAppCode);
    }

    public QueryIdsRelationshipBody getRequestBody() {
        return requestBody;
    }

    public ResponseQueryIdsRelationshipData parseResponse(String responseString) {
        // For null or "" no object is built and the field is returned unchanged, so the result is
        // null unless an earlier call parsed a body.
        if (responseString != null && !"".equals(responseString)){
            response = new ResponseQueryIdsRelationshipData(responseString);
        }

        return response;
    }

    public ResponseData handleResponse(String responseBody) {
        return parseResponse(responseBody);
    }

    public String requestUrl() {
        return R2RequestURL.QUERY_IDS_RELATIONSHIP.getUrl();
    }

    public BaseRequest requestData() {
        return getRequestBody();
    }

    /**
     * Fixed value 1 handed to the base class, as in the other query requests.
     */
    public int requestTime() {
        return 1;
    }
}
