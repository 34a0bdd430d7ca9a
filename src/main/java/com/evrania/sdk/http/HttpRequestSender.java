/*
 * Sends HTTP requests, building a new DefaultHttpClient with NetworkConfig timeouts for each call.
 * postSignedRequest serializes and signs a BaseRequest and posts it as "data" and "flag" form
 * fields. The retry variants repeat a call until it returns a non-empty body. Errors come back as
 * null or "" rather than as exceptions.
 */
package com.evrania.sdk.http;

import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.R2Logger;
import com.evrania.sdk.common.utils.SignatureUtil;
import com.evrania.sdk.config.NetworkConfig;
import com.evrania.sdk.entity.request.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequestSender {

	/**
	 * Returns null for a null request, an empty URL or any exception. It returns "" when
	 * doHttpPost gets no 200 body.
	 */
	public static String postSignedRequest(BaseRequest r, String reqUrl) {
		String res = null;
		if (r != null && reqUrl != null && !"".equals(reqUrl)) {
			try {
				String originStr = r.toEncryptedString();
				String flag = SignatureUtil.sign(originStr);
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("data", originStr));
				params.add(new BasicNameValuePair("flag", flag));
				res = doHttpPost(reqUrl, params);
				if (res == null) {
					R2Logger.info("[network] plain response str= null");
				} else {
					R2Logger.info("[network] plain response str=" + res);
				}
			} catch (Exception e) {
				e.printStackTrace();
				res = null;
			}
		}
		return res;
	}

	public static String postSignedRequestWithRetry(BaseRequest r,
			String reqUrl, int retry) {
		String res = null;
		if (r != null && reqUrl != null && !"".equals(reqUrl)) {
			// A retry count of 0 or less still makes one attempt. Example: with retry 3, two empty
			// replies and then a body, the loop sends 3 times and returns the body.
			retry = retry <= 0 ? 1 : retry;
			R2Logger.info("[network] api request url=" + reqUrl);
			R2Logger.info("[network] plain request data=" + r.toString());
			// If every attempt fails, the result of the last attempt (null or "") is returned.
			res = "";
			int i = 0;
			while (i < retry) {
				res = postSignedRequest(r, reqUrl);
				if (R2Checker.isStringNotNullAndEmpty(res)) {
					break;
				}
				i++;
			}
		}

		return res;
	}

	/**
	 * Does not check the status code, so an error page's body is returned too. It returns null
	 * when the request can't be built or the response is null. It returns "" when there is no
	 * entity or an IO exception occurs.
	 */
	public static String getUrlContent(String url) {
		String result = "";

		HttpClient httpClient = createHttpClient();
		HttpGet httpGet = HttpRequestBuilder.buildGet(url, null);

		if (httpClient != null && httpGet != null) {
			try {
				HttpResponse r = httpClient.execute(httpGet);
				if (r == null) {
					result = null;
				} else {
					HttpEntity entity = r.getEntity();
					if (entity != null) {
						result = EntityUtils.toString(entity, "UTF-8");
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			result = null;
		}

		return result;
	}

	public static String doHttpPostWithRetry(String url,
			ArrayList<NameValuePair> params) {
		String result = null;
		if (!R2Checker.isStringNullOrEmpty(url)) {
			result = "";
			// Makes up to RETRY_COUNT attempts and stops at the first non-empty body. If every
			// attempt fails, the last attempt's result is kept.
			for (int i = 0; i < NetworkConfig.RETRY_COUNT; i++) {
				result = doHttpPost(url, params);
				if (R2Checker.isStringNotNullAndEmpty(result)) {
					break;
				}
			}
		}
		return result;
	}

	public static HttpClient createHttpClient() {
		return createHttpClient(createDefaultParams());
	}

	public static HttpClient createHttpClient(HttpParams params) {
		return new DefaultHttpClient(params);
	}

	/**
	 * Returns null for an empty URL. It returns "" for a non-200 status, a missing entity or any
	 * exception.
	 */
	public static String doHttpPost(String url, ArrayList<NameValuePair> params) {
		String result = "";
		if (R2Checker.isStringNullOrEmpty(url)) {
			result = null;
		} else {
			HttpClient client = createHttpClient();
			HttpPost httpPost = HttpRequestBuilder.buildPost(url, params);
			try {
				HttpResponse res = client.execute(httpPost);
				if (res != null && res.getStatusLine() != null
						&& res.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = res.getEntity();
					if (entity != null) {
						result = EntityUtils.toString(entity, "UTF-8");
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static HttpParams createDefaultParams() {
		BasicHttpParams params = new BasicHttpParams();
		// HttpConnectionParams reads both timeout values in milliseconds.
		HttpConnectionParams.setConnectionTimeout(params, NetworkConfig.CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, NetworkConfig.READ_TIMEOUT);
		return params;
	}

	/**
	 * Same contract as doHttpPost, with the params sent as a query string.
	 */
	public static String doHttpGet(String url, ArrayList<NameValuePair> params) {
		String result = "";
		if (R2Checker.isStringNullOrEmpty(url)) {
			result = null;
		} else {
			HttpGet httpGet = HttpRequestBuilder.buildGet(url, params);
			HttpClient httpclient = createHttpClient();
			try {
				HttpResponse response = httpclient.execute(httpGet);
				if (response != null && response.getStatusLine() != null
						&& response.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						result = EntityUtils.toString(entity, "UTF-8");
					}
				}
			} catch (Exception e) {
				R2Logger.e("exception when doHttpGet() is called");
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String doHttpGetWithRetry(String url,
			ArrayList<NameValuePair> params) {
		String result = null;
		if (!R2Checker.isStringNullOrEmpty(url)) {
			result = "";
			for (int i = 0; i < NetworkConfig.RETRY_COUNT; i++) {
				try {
					result = doHttpGet(url, params);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
				if (R2Checker.isStringNotNullAndEmpty(result)) {
					break;
				}
			}
		}
		return result;
	}
}
