package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the command JSON from BoxManager's current values, posts it to the selected box, and
 * hands connection problems to the UI thread.
 */
public class CommandSender {
	Context context;
	JSONObject lastCommand;

	public CommandSender(Context c) {
		this.context = c;
	}

	/**
	 * Gửi command hiện tại của BoxManager tới box.
	 * 
	 * @param activity
	 * @return kết quả trả về từ box, hoặc null
	 */
	public JSONObject sendCommand(Activity activity) {
		BoxManager manager = BoxManager.getInstance();
		// The command state is 0 only while the request runs. It is set to 1 afterwards, even when
		// the result is null.
		manager.setCommandState(0);
		JSONObject result = postCommand(activity, manager.getCommandType(),
				manager.getCommandId(), manager.getCommandChapter(),
				manager.getCommandMode(), manager.getCommandValue1(),
				manager.getCommandValue2(), manager.getCommandValue3(),
				manager.getCommandValue4(), manager.getCommandValue5());
		manager.setCommandState(1);
		return result;
	}

	public JSONObject fetchConfig(Activity activity) {
		BoxManager manager = BoxManager.getInstance();
		manager.setCommandState(0);
		JSONObject result = requestConfig(activity);
		manager.setCommandState(1);
		return result;
	}

	/* lấy config từ device */
	private JSONObject requestConfig(Activity activity) {
		BoxManager manager = BoxManager.getInstance();
		JSONObject result = null;

		// The list is too short for the selection when, for example, there are 2 boxes and
		// selectedPosition is 2, because 2 < 3.
		if (manager.selectedPosition == -1
				|| manager.boxes.size() < manager.selectedPosition + 1) {
			activity.runOnUiThread(new LostConnectionRedirect(this, activity));
		} else {
			String url = manager.boxes.get(manager.selectedPosition)
					.getBaseUrl() + "/setting/getconfig";
			result = CommandHttpClient.fetchJson(activity, url);
		}
		return result;
	}

	private JSONObject postCommand(Activity activity, String type, String id,
			String chapter, String command, String value1, String value2, String value3,
			String value4, String value5) {

		JSONObject result = null;
		BoxManager manager = BoxManager.getInstance();
		String url = null;

		// When the manager is ready, the URL is the box URL from the login whatever the selection is.
		// Otherwise it is the selected box's base URL plus "/service/command".
		if (manager.selectedPosition == -1 || manager.isReady()) {
			if (!manager.isReady()) {
				activity.runOnUiThread(new ConnectionCheckTask(this, activity));
				return result;
			} else {
				url = manager.getBoxUrl();
			}
		} else if ((manager.boxes.size() >= manager.selectedPosition + 1)) {
			url = manager.boxes.get(manager.selectedPosition).getBaseUrl()
					+ "/service/command";
			Log.d("urlBox", manager.selectedPosition + url);
		} else {
			activity.runOnUiThread(new ConnectionCheckTask(this, activity));
			return result;
		}

		// The argument order fixes the keys: the first argument goes under "type", the ninth under
		// "value5".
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
		// Set before the post, so it holds the command even when the request fails.
		lastCommand = jobj;
		activity.runOnUiThread(new EmptyTask(this));
		result = CommandHttpClient.postCommand(activity, url, jobj);
		return result;
	}

}
