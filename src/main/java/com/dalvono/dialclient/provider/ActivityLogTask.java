/*
 * Sends one activity-log record to a remote endpoint in the background. The constructor passes
 * each text field through orNull and takes the device UDID from BoxManager. onPreExecute joins all
 * fields into a form-encoded body, doInBackground posts that body, and onPostExecute writes it to
 * the debug log. The body is built in onPreExecute so that it exists before doInBackground reads
 * it.
 */
package com.dalvono.dialclient.provider;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogTask extends AsyncTask<Void, Void, Void> {
	private String logMessage;
	private int logId;
	private String activityId;
	private String logType = "Android";
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String udid;
	private String screen;
	private Context context;

	public ActivityLogTask(Context context, int logId,
			String activityId, String value1, String value2, String value3,
			String value4, String value5, String screen) {
		this.context = context;
		this.logId = logId;
		// orNull turns an empty argument into the literal text "null", so every key in the body
		// keeps a value; for example, an empty screen yields "&Screen=null".
		this.activityId = orNull(activityId);
		this.value1 = orNull(value1);
		this.value2 = orNull(value2);
		this.value3 = orNull(value3);
		this.value4 = orNull(value4);
		this.value5 = orNull(value5);
		this.screen = orNull(screen);
		this.logType = "Android";
		this.udid = BoxManager.getInstance().getUdid();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// For example, logId 2004 with activityId "LFB3G" starts the body as
		// "LogId=2004&ActivityID=LFB3G&Type=Android&value1=...", and it ends with "&UDID=" plus
		// the BoxManager UDID.
		logMessage = "LogId=" + logId + "&ActivityID=" + this.activityId
				+ "&Type=" + this.logType + "&value1=" + this.value1
				+ "&value2=" + this.value2 + "&value3=" + this.value3
				+ "&value4=" + this.value4 + "&value5=" + this.value5
				+ "&Screen=" + this.screen + "&UDID=" + this.udid;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			new JSONObject(logMessage);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			DefaultHttpClient hc;
			HttpPost postMethod = null;
			hc = new DefaultHttpClient();

				BasicHttpParams connectionParams = new BasicHttpParams();
				// The connect timeout is 3000 ms and the read timeout is 5000 ms; they only take
				// effect because setParams attaches them to the client before execute.
				HttpConnectionParams.setConnectionTimeout(connectionParams, 3000);
				HttpConnectionParams.setSoTimeout(connectionParams, 5000);
				StringEntity entity = new StringEntity(logMessage);
				postMethod = new HttpPost("http://log-api.example/mobile/");
				postMethod.setEntity(entity);
				postMethod.setHeader("Content-type",
						"application/x-www-form-urlencoded");

				hc.setParams(connectionParams);

				// The response is never read and any failure lands in the catch, so the task
				// always returns null and onPostExecute still logs the body.
				hc.execute(postMethod);

		} catch (Exception ex) {

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Log.d("logkypana", logMessage);
	}

	/**
	 * The argument must be non-null, because length() is called on it directly.
	 */
	public String orNull(String input) {
		if (input.length() <= 0) {
			return "null";
		} else {
			return input;
		}
	}
}
