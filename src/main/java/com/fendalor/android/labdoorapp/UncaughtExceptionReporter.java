package com.fendalor.android.labdoorapp;

import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;

/** Use the following to handle uncaught exceptions for the application. */
final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
  /* The application to track from. */
  private FendaLorApp app;

  /**
   * Instantiates the class with the application.
   * @param fendaLorApp
   */
  UncaughtExceptionReporter(
          final FendaLorApp fendaLorApp) {
    this.app = fendaLorApp;
  }

  /**
   * Logs an uncaught exception and reports it to the analytics tracker.
   */
  @Override
  public final void uncaughtException(final Thread thread, final Throwable ex) {
    Log.e("FendaLorApp", ex.getLocalizedMessage(), ex);
    ex.printStackTrace();
    FendaLorApp.getTracker().send(MapBuilder.createException(new StandardExceptionParser(app.getApplicationContext(), null).getDescription(thread.getName(), ex), Boolean.valueOf(false)).build());
  }
}
