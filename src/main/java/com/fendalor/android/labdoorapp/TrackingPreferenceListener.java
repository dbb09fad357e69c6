package com.fendalor.android.labdoorapp;

import android.content.SharedPreferences;

import com.google.a.a.a.H;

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
    if (key.equals("trackingPreference")) {
      H.a(app.getApplicationContext())
              .b(sharedPreferences.getBoolean(key, false));
    }
  }
}
