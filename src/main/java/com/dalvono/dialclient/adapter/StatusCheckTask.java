/*
 * Runs on the background thread started by RefreshClickListener and uses runOnUiThread for every
 * screen change. ShowProgressRunnable is posted first, then StatusUpdateRunnable when the request
 * completes or StatusFailedRunnable when it throws. The MAC comes from the adapter's list, but the
 * result is written to BoxManager's selected boxes at the same position.
 */
package com.dalvono.dialclient.adapter;

import android.util.Log;
import android.view.ViewGroup;

import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Asks the check service for one box's status, stores it as that box's standby state, and refreshes
 * the list on the UI thread.
 */
class StatusCheckTask implements Runnable {
	private final int position;
	final RefreshClickListener listener;
	private final ViewGroup group;

	StatusCheckTask(RefreshClickListener listener,
			int position, ViewGroup group) {
		this.listener = listener;
		this.position = position;
		this.group = group;
	}

	public void run() {
		// Posted before the request; runnables posted this way run in order, so the dialog exists
		// before either finishing runnable dismisses it.
		this.listener.adapter.activity
				.runOnUiThread(new ShowProgressRunnable(this));
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					"http://box-service.example/api/v2.1/box/check");
			JSONObject holder = new JSONObject();

			// The body is {"macAdress": <mac>}.
			holder.put("macAdress",
					((InternetBox) this.listener.adapter.boxes
							.get(this.position)).getMacAddress());
			Log.d("standby3g", holder.toString());
			String jsString = holder.toString();
			org.apache.http.entity.StringEntity se = null;
			se = new StringEntity(jsString);
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);
			InputStream inputStream = null;
			HttpEntity entity = response.getEntity();
			inputStream = entity.getContent();

			if (inputStream != null) {
				String result = BoxListAdapter.readStream(inputStream);
				Log.d("standby3g", result);
				JSONObject reply = new JSONObject(result);
				try {
					// A "result" of "offline" stores standby 3. Otherwise "Standby" is parsed, so
					// "0" stores 0 and shows online. A missing key or non-numeric value is
					// swallowed, and the standby stays unchanged while the check still reports
					// success.
					if (!reply.getString("result").equals("offline")) {
						((InternetBox) BoxManager.getInstance().getSelectedBoxes()
								.get(this.position))
								.setStandby(Integer
										.parseInt(reply
												.getString("Standby")));
					} else {
						((InternetBox) BoxManager.getInstance().getSelectedBoxes()
								.get(this.position)).setStandby(3);
					}
				} catch (Exception e) {

				}
			}
			// Also reached when the content stream is null, so the list is rebuilt with no change.
			listener.adapter.activity.runOnUiThread(new StatusUpdateRunnable(
					this, this.group));
		} catch (Exception ex) {
			// Any failure while building, sending or reading the request ends here.
			this.listener.adapter.activity.runOnUiThread(new StatusFailedRunnable(
					this));
		}
	}
}
