// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.MapBuilder (a web service, not to be had).
// The hit fields carry GA v3's parameter names ("&t" hit type, "&exd"/"&exf" exception description/fatal).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	private MapBuilder() {
	}

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createException(final String exceptionDescription,
			final Boolean fatal) {
		return new MapBuilder().set("&t", "exception")
				.set("&exd", exceptionDescription)
				.set("&exf", fatal == null ? null : (fatal ? "1" : "0"));
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}

	private MapBuilder set(final String key, final String value) {
		map.put(key, value);
		return this;
	}
}
