package com.evrania.sdk.r2login;

import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.http.HttpRequestSender;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * Asks the server to mail a new password to the account's address.
 */
class FindPwdByEmailRequest {
    private final String email;

    FindPwdByEmailRequest(String email) {
        this.email = email;
    }

    /**
     * @return the reply, {"state": true} when the mail was sent; "" or null when none came
     */
    String exec() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mail", email));
        return HttpRequestSender.doHttpPostWithRetry(R2RequestURL.FIND_PWD_BY_EMAIL.getUrl(), params);
    }
}
