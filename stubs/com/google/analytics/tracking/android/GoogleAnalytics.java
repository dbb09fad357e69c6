// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.GoogleAnalytics (a web service, not to be had).
// Its trackers keep the hits they are sent and send nothing anywhere; while the app has opted out they keep none.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
	private final Logger logger = new Logger();
	private volatile boolean appOptOut;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	// One tracker per tracking id, as in GA v3.
	public synchronized Tracker getTracker(final String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(this, trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}

	// Nothing is sent anywhere, dry run or not.
	public void setDryRun(final boolean dryRun) {
	}

	public void setAppOptOut(final boolean optOut) {
		appOptOut = optOut;
	}

	boolean isAppOptOut() {
		return appOptOut;
	}

	public Logger getLogger() {
		return logger;
	}
}
