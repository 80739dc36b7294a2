/*
 * Sends the GCM registration id to a push server and, when the server replies 200, records in
 * private shared preferences that registration succeeded. doInBackground runs postRegistration off
 * the UI thread, and its HttpResponse, or null after a network error, is passed to handleResponse
 * through onPostExecute on the UI thread.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvono.dialclient.activity.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public final class GcmRegisterTask extends AsyncTask {

	final GCMReceiver receiver;
	private String regId;

	public GcmRegisterTask(GCMReceiver parentGCMReceiver,String registrationId) {
		receiver = parentGCMReceiver;
		this.regId = registrationId;
	}

	protected Object doInBackground(Object... params) {
		// The cast works because RegisterStarter passes a String[] that becomes the varargs array
		// itself; postRegistration never reads it.
		return postRegistration((String[]) params);
	}

	protected void onPostExecute(Object retObject) {
		handleResponse((HttpResponse) retObject);
	}

	protected HttpResponse postRegistration(String[] params) {
		String postUrl = "http://push-server.example/register";
		HttpPost httppost = new HttpPost(postUrl);
		try {
			List nvps = new ArrayList(1);
			nvps.add(new BasicNameValuePair("reg_id", this.regId));
			HttpEntity httpEntity = new UrlEncodedFormEntity(nvps);
			httppost.setEntity(httpEntity);
			HttpClient client = new DefaultHttpClient();
			return client.execute(httppost);
		} catch (ClientProtocolException e) {
			Log.e("onetv remote", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("onetv remote", e.getMessage(), e);
		}
		// Reached only after an exception. The null return makes handleResponse log and return.
		return null;
	}

	protected void handleResponse(HttpResponse response) {
		if (response == null) {
			Log.e("onetv remote", "HttpResponse is null");
			return;
		}
		StatusLine status = response.getStatusLine();
		// Any status other than 200, including other 2xx codes, leaves the preference flag unset.
		if (status.getStatusCode() != 200) {
			Log.e("onetv remote", "Status: " + status.getStatusCode());
			return;
		}

		String msgRegister = receiver.activity
				.getString(R.string.server_registration, this.regId);
		SharedPreferences preference = receiver.activity.getSharedPreferences(
				"ONE_TV_REMOTE_CONFIG", Activity.MODE_PRIVATE);
		// commit writes the GCM_REGISTER flag synchronously on the UI thread, and only after a 200
		// reply.
		preference.edit().putBoolean("GCM_REGISTER", true).commit();
	}
}
