/*
 * Sends the command held by the BoxManager singleton to a box as a JSON POST and returns the
 * parsed reply. sendCommand reads the command fields from the manager, and buildAndSend picks the
 * target URL from the manager's readiness and selected box and packs the fields into a JSONObject.
 * postJson then writes them as a fixed-order JSON body, posts it with 16-second timeouts, unzips a
 * gzip reply and parses it. When no URL fits or the request throws, the caller gets null.
 */
package com.dalvono.dialclient.provider;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandClient {
	Context context;

	public CommandClient(Context c) {
		this.context = c;
	}

	/**
	 * Gửi command hiện tại của BoxManager tới box.
	 * 
	 * @return kết quả trả về từ box, hoặc null
	 */
	public JSONObject sendCommand() {
		BoxManager manager = BoxManager.getInstance();
		// The command state is 0 only while the request runs and goes back to 1 afterwards, even
		// when the result is null.
		manager.setCommandState(0);
		JSONObject result = buildAndSend(manager.getCommandType(),
				manager.getCommandId(), manager.getCommandChapter(),
				manager.getCommandMode(), manager.getCommandValue1(),
				manager.getCommandValue2(), manager.getCommandValue3(),
				manager.getCommandValue4(), manager.getCommandValue5());
		manager.setCommandState(1);
		return result;
	}

	private JSONObject buildAndSend(String type, String id,
			String chapter, String command, String value1, String value2,
			String value3, String value4, String value5) {

		JSONObject result = null;
		BoxManager manager = BoxManager.getInstance();
		String url = null;

		// When the manager is ready, the login box URL is used whatever the selection is;
		// otherwise the selected box is used if its index fits the list. For example, a manager
		// that is not ready, with selectedPosition 2 and three boxes, gives boxes.get(2)'s base
		// URL plus "/service/command", while two boxes or position -1 give null without any
		// request.
		if (manager.selectedPosition == -1 || manager.isReady()) {
			if (!manager.isReady()) {
				return result;
			} else {
				url = manager.getBoxUrl();
			}
		} else if ((manager.boxes.size() >= manager.selectedPosition + 1)) {
			url = manager.boxes.get(manager.selectedPosition).getBaseUrl()
					+ "/service/command";
			Log.d("urlBox", manager.selectedPosition + url);
		} else {
			return result;
		}

		// org.json drops a key whose value is null, so a null field is left out here; postJson's
		// getString for that key then throws, and the result is null.
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("type", type);
			jobj.put("id", id);
			jobj.put("chapter", chapter);
			jobj.put("command", command);
			jobj.put("value1", value1);
			jobj.put("value2", value2);
			jobj.put("value3", value3);
			jobj.put("value4", value4);
			jobj.put("value5", value5);
			Log.i("COMMAND_JSON", jobj.toString(2));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = postJson(url, jobj);
		return result;
	}
	/**
	 * The body is rebuilt from exactly nine named keys in the order command, id, type, chapter,
	 * value1 to value5, each escaped by JSONObject.quote, so any other key in jobj is not sent.
	 */
	public JSONObject postJson(String urlApi, JSONObject jobj) {
		String result = "";
		JSONObject jsonResult = null;

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams connParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(connParams, 16000);
			HttpConnectionParams.setSoTimeout(connParams, 16000);
			HttpPost httpPost = new HttpPost(urlApi);
			httpClient.setParams(connParams);
			result += "{\"command\":" + JSONObject.quote(jobj.getString("command"));
			result += ",\"id\":" + JSONObject.quote(jobj.getString("id"));
			result += ",\"type\":" + JSONObject.quote(jobj.getString("type"));
			result += ",\"chapter\":" + JSONObject.quote(jobj.getString("chapter"));
			result += ",\"value1\":" + JSONObject.quote(jobj.getString("value1"));
			result += ",\"value2\":" + JSONObject.quote(jobj.getString("value2"));
			result += ",\"value3\":" + JSONObject.quote(jobj.getString("value3"));
			result += ",\"value4\":" + JSONObject.quote(jobj.getString("value4"));
			result += ",\"value5\":" + JSONObject.quote(jobj.getString("value5"));
			result += "}";
			StringEntity postingString = new StringEntity(result, HTTP.UTF_8);

			Log.d("datapost", result);

			httpPost.setEntity(postingString);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");
			httpPost.setHeader("Accept-Encoding", "gzip");

			long t = System.currentTimeMillis();

			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity entity = response.getEntity();

			// A missing entity, an empty body or a reply that fails to parse each leave the result
			// null.
			if (entity != null) {
				InputStream instream = entity.getContent();

				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					instream = new GZIPInputStream(instream);
				}

				String webServiceInfo = readStream(instream);

				instream.close();

				if (!webServiceInfo.equals("")) {
					// A reply starting with "[" has its first and last characters dropped, and the
					// rest is parsed as one JSON object.
					if (webServiceInfo.startsWith("["))
						webServiceInfo = webServiceInfo.substring(1,
								webServiceInfo.length() - 1);
					jsonResult = new JSONObject(webServiceInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonResult;
	}

	/**
	 * Joins the stream's lines with a newline after each, using the default charset. On an
	 * IOException it returns what was read so far, and the finally block closes the stream.
	 */
	private String readStream(InputStream inputstream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputstream));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
