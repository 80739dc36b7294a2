package com.dalvono.dialclient.api;

import com.a.a.a.a_2;
import com.a.a.a.f;
import com.a.a.a.i;

public class MobileWebService {

	private static a_2 httpClient = new a_2();

	/**
	 * The same static client is shared by every request.
	 */
	public static void sendRequest(String methodName, i dataForm,
			f asyncEvent) {
		httpClient.a(5000);
		httpClient.a(buildUrl(methodName), dataForm, asyncEvent);
	}


	/**
	 * methodName is appended as given, e.g. "getList" ends the URL with "?method=getList".
	 */
	private static String buildUrl(String methodName) {
		return "http://mobile-api.example/MobileWS.ashx?method=" + methodName;
	}
	
}
