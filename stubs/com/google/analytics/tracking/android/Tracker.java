// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.Tracker (a web service, not to be had).
// A sent hit, merged with the fields set on the tracker, is kept in a list and logged; nothing is sent anywhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {

	private final GoogleAnalytics analytics;
	private final Map<String, String> fields = new TreeMap<String, String>();
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker(final GoogleAnalytics analytics, final String trackingId) {
		this.analytics = analytics;
		fields.put("&tid", trackingId);
	}

	public synchronized void set(final String key, final String value) {
		fields.put(key, value);
	}

	public synchronized void send(final Map<String, String> params) {
		if (analytics.isAppOptOut()) {
			return;
		}
		final Map<String, String> hit = new TreeMap<String, String>(fields);
		hit.putAll(params);
		hits.add(Collections.unmodifiableMap(hit));
		analytics.getLogger().log("Hit kept: " + hit);
	}

	// Not in GA v3: the hits kept so far, oldest first, for a run or a test to look at.
	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<Map<String, String>>(hits);
	}
}
