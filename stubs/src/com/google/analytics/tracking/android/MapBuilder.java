// Stand-in for Google Analytics v3's MapBuilder (an analytics service, not on Maven Central): builds
// the parameter map of one event hit for EasyTracker.send.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> params = new HashMap<String, String>();

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		// These are plain key names, unlike the real MapBuilder's "&"-prefixed hit fields.
		builder.params.put("type", "event");
		builder.params.put("category", category);
		builder.params.put("action", action);
		builder.params.put("label", label);
		if (value != null) {
			builder.params.put("value", value.toString());
		}
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(params);
	}
}
