/*
 * Builds Apache HttpClient POST and GET requests from a URL and name-value pairs. POST
 * form-encodes the pairs as UTF-8 in the body, while GET appends them as a query string. Both
 * methods return null for an empty URL.
 */
package com.evrania.sdk.http;

import android.net.Uri;

import com.evrania.sdk.common.utils.R2Checker;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

public class HttpRequestBuilder {

	/**
	 * Returns null for an empty URL. If the UTF-8 encoding throws, the request is returned without
	 * a body.
	 */
	public static HttpPost buildPost(String url, ArrayList<NameValuePair> params) {
		HttpPost post = null;
		if (R2Checker.isStringNotNullAndEmpty(url)) {
			post = new HttpPost(url);

			if (params != null && params.size() > 0) {
				try {
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return post;
	}

	/**
	 * Returns null for an empty URL. Params become a query string: [a=1, b=2] gives url?a=1&b=2,
	 * with each value URL-encoded.
	 */
	public static HttpGet buildGet(String url, ArrayList<NameValuePair> params) {
		HttpGet get = null;
		if(R2Checker.isStringNotNullAndEmpty(url)) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(url);
			if(params != null && params.size() > 0) {
				sBuffer.append("?");
				int paramsCount = params.size();
				NameValuePair pair = null;
				for(int i = 0; i < paramsCount; i ++) {
					pair = params.get(i);
					// Only the value is encoded; the name is appended as is.
					sBuffer.append(pair.getName() + "=" + Uri.encode(pair.getValue()));
					// Skips the separator after the last pair, so no trailing "&" is left.
					if(i != paramsCount - 1) {
						sBuffer.append("&");
					}
				}
			}
			get = new HttpGet(sBuffer.toString());
		}
		return get;
	}
}
