// Stand-in for Google Analytics v3's EasyTracker (an analytics service, not on Maven Central): keeps
// the hits it is sent in memory instead of reporting them.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	/**
	 * The context is ignored here, while the real EasyTracker reads its settings from the app's
	 * resources.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		screenHit("start", activity);
	}

	public void activityStop(Activity activity) {
		screenHit("stop", activity);
	}

	public synchronized void send(Map<String, String> params) {
		hits.add(new HashMap<String, String>(params));
	}

	private void screenHit(String type, Activity activity) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("type", type);
		hit.put("screen", activity.getClass().getName());
		send(hit);
	}
}
