/*
 * Posts form parameters to one fixed web endpoint through a single shared asynchronous HTTP
 * client. The remote method name goes in the query string, and the response is delivered to the
 * caller's handler.
 */
package com.dalvono.dialclient.api;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class MobileWebService {

	private static AsyncHttpClient httpClient = new AsyncHttpClient();

	public static void sendRequest(String methodName, RequestParams dataForm,
			AsyncHttpResponseHandler asyncEvent) {
		// The 5000 ms timeout is set on the shared client again before every post.
		httpClient.setTimeout(5000);
		httpClient.post(buildUrl(methodName), dataForm, asyncEvent);
	}


	private static String buildUrl(String methodName) {
		return "http://mobile-api.example/MobileWS.ashx?method=" + methodName;
	}
	
}
