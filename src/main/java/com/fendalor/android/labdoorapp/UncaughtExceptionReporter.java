package com.fendalor.android.labdoorapp;

import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;

/** Use the following to handle uncaught exceptions for the application. */
final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
  /* The application to track from. */
  private FendaLorApp app;
  /* The default handler before this one: the runtime's, which ends the process. */
  private Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

  /**
   * Instantiates the class with the application.
   * @param fendaLorApp
   */
  UncaughtExceptionReporter(
          final FendaLorApp fendaLorApp) {
    this.app = fendaLorApp;
  }

  /**
   * Logs an uncaught exception, reports it to the analytics tracker and hands it on to the previous handler.
   */
  @Override
  public final void uncaughtException(final Thread thread, final Throwable ex) {
    Log.e("FendaLorApp", ex.getLocalizedMessage(), ex);
    ex.printStackTrace();
    // The exception is sent with the fatal flag set to false, using the thread name and exception
    // as the description.
    FendaLorApp.getTracker().send(MapBuilder.createException(new StandardExceptionParser(app.getApplicationContext(), null).getDescription(thread.getName(), ex), Boolean.valueOf(false)).build());
    // Handing the exception on lets the previous default handler finish the crash as it would have
    // without this reporter. When there is none, the exception stops here.
    if (previousHandler != null) {
      previousHandler.uncaughtException(thread, ex);
    }
  }
}
