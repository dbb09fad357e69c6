package com.fendalor.android.labdoorapp;

import android.content.SharedPreferences;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * Listens for changes to the tracking preference.
 */
final class TrackingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  private FendaLorApp app;

  /**
   * Creates the listener for the application.
   * @param fendaLorApp
   */
  TrackingPreferenceListener(final FendaLorApp fendaLorApp) {
    this.app = fendaLorApp;
  }

  /**
   * Passes a changed tracking preference on to analytics.
   * @param sharedPreferences
   * @param key
   */
  @Override
  public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
      final String key) {
    // Only this key affects analytics. A true value opts the app out, and a missing value reads as
    // false, which leaves tracking on.
    if (key.equals("trackingPreference")) {
      GoogleAnalytics.getInstance(app.getApplicationContext())
              .setAppOptOut(sharedPreferences.getBoolean(key, false));
    }
  }
}
