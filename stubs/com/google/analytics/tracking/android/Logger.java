// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.Logger (a web service, not to be had).
// The level is the android.util.Log priority at which trackers log the hits they keep.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Logger {

	public enum LogLevel {
		VERBOSE(Log.VERBOSE), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR);

		final int priority;

		LogLevel(final int priority) {
			this.priority = priority;
		}
	}

	private volatile LogLevel logLevel = LogLevel.WARNING;

	Logger() {
	}

	public void setLogLevel(final LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	void log(final String message) {
		Log.println(logLevel.priority, "GAV3", message);
	}
}
