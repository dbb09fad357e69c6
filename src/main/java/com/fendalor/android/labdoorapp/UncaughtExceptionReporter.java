package com.fendalor.android.labdoorapp;

import android.util.Log;

import com.google.a.a.a.M;
import com.google.a.a.a.U;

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
    FendaLorApp.getTracker().a(M.a(new U(app.getApplicationContext(), null).a(thread.getName(), ex), Boolean.valueOf(false)).a());
  }
}
