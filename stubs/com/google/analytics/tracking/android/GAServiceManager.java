// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.GAServiceManager (a web service, not to be had).
// Nothing is dispatched: hits stay with their tracker.
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static final GAServiceManager instance = new GAServiceManager();

	private GAServiceManager() {
	}

	public static GAServiceManager getInstance() {
		return instance;
	}

	public void setLocalDispatchPeriod(final int dispatchPeriodInSeconds) {
	}
}
