/*
 * Fetches the boxes tied to this device's UDID, checks each box's standby state, and publishes the
 * list to BoxManager. doInBackground posts the UDID as JSON and parses the "result" array through
 * ResponseParser.parseDevices. It then posts each InternetBox's MAC address to a check endpoint
 * and sets standby from the reply. onPostExecute runs on the UI thread, dismisses the dialog, and
 * passes only a non-empty list to BoxManager.setAvailableBoxes, so a failed run leaves the earlier
 * boxes in place.
 */
package com.dalvono.dialclient.provider;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.storage.FboxDbHelper;

public class DeviceListTask extends AsyncTask<Void, Void, Void> {
	private FboxDbHelper boxDatabase;
	private Context context;
	protected MenuLoader menuLoader;
	private boolean checkStarted = false;
	private ProgressDialog progressDialog;
	private String rawJson;
	ArrayList deviceList;

	public DeviceListTask(Context context) {
		this.boxDatabase = new FboxDbHelper(context);
		this.context = context;
		this.menuLoader = new MenuLoader(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Starting with an empty list means a request that fails before parsing leaves nothing for
		// onPostExecute to publish.
		deviceList = new ArrayList();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Đang lấy danh sách thiết bị!");
		progressDialog.setCancelable(false);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost("http://mobile-api.example/device/view/box");
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("UDID", BoxManager.getInstance().getUdid());
			String json = jsonObject.toString();
			StringEntity stringEntity = new StringEntity(json);
			httpPost.setEntity(stringEntity);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			HttpResponse httpResponse = httpClient.execute(httpPost);
			InputStream inputStream = httpResponse.getEntity().getContent();
			if (inputStream != null) {
				String response = readStream(inputStream);
				Log.d("listboxinternetasyntask", response);
				JSONObject jresponse = new JSONObject(response);
				if (!jresponse.getString("errCode").equals("True"))
				{
				}
				// "result" is read twice: as a string, which parseDevices consumes, and as an
				// array to test its length. An empty array skips both parsing and the standby
				// checks.
				rawJson=jresponse.getString("result");
				if (jresponse.getJSONArray("result").length() > 0) {
					deviceList = ResponseParser.parseDevices(rawJson);
					// One check request is sent per box, in list order. A bad standby value is
					// caught inside the loop and only that box keeps its parsed standby. A network
					// or JSON failure goes to the outer catch and leaves the remaining boxes
					// unchecked.
					for (int i=0;i<deviceList.size();i++) {
						// checking standby and update number remain
						httpClient = new DefaultHttpClient();
						HttpPost httpPostStandby = new HttpPost(
								"http://mobile-api.example/api/v2.1/box/check");
						JSONObject jsonObjectStandby = new JSONObject();
						jsonObjectStandby.put("macAdress",
								((InternetBox) deviceList.get(i)).getMacAddress());
						
						Log.d("standby3g",jsonObjectStandby.toString());
						String jsonStandby = jsonObjectStandby.toString();
						StringEntity stringEntityStandby = new StringEntity(
								jsonStandby);
						httpPostStandby.setEntity(stringEntityStandby);
						httpPostStandby.setHeader("Accept",
								"application/json");
						httpPostStandby.setHeader("Content-type",
								"application/json");
						HttpResponse httpResponseStandby = httpClient
								.execute(httpPostStandby);
						InputStream inputStreamStandby = httpResponseStandby
								.getEntity().getContent();
						if (inputStreamStandby != null) {
							String responseStandby = readStream(inputStreamStandby);
							Log.d("standby3g",responseStandby);
							JSONObject jresponseStandby = new JSONObject(
									responseStandby);
							try {
								// Any result other than "offline" reads "Standby" as an integer;
								// "offline" maps to 3. For example,
								// {"result":"online","Standby":"1"} sets 1, while a non-numeric
								// Standby throws and is ignored.
								if (!jresponseStandby.getString("result")
										.equals("offline")) {
									((InternetBox) deviceList.get(i)).setStandby(Integer.parseInt(jresponseStandby.getString("Standby")));
								} else {
									((InternetBox) deviceList.get(i)).setStandby(3);
								}
							} catch (Exception e) {

							}

						}
					}
				}
			}
		}
		catch (Exception e) {

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		// parseDevices gives null for a reply with a bad entry
		if (deviceList != null && deviceList.size()>0) {
			BoxManager.getInstance().setAvailableBoxes(deviceList);
		}


	}
	/**
	 * Lines are concatenated without separators, so line breaks in the reply disappear, which is
	 * harmless for JSON. The stream is closed once it has been fully read.
	 */
	private static String readStream(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String outtemp = "";
		String line;
		while ((line = bufferedReader.readLine()) != null) {
			outtemp += line;
		}
		inputStream.close();
		return outtemp;
	}

}
