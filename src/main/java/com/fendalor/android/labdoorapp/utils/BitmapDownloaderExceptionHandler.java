/*
 * Logs any uncaught throwable at error level under the BitmapDownloader tag.
 */
package com.fendalor.android.labdoorapp.utils;

import android.util.Log;

final class BitmapDownloaderExceptionHandler implements Thread.UncaughtExceptionHandler
{
	BitmapDownloaderExceptionHandler(final BitmapDownloader bitmapDownloader)
	{
		
	}
	
    @Override
	@SuppressWarnings("boxing")
	public final void uncaughtException(final Thread t, final Throwable e)
	{
		// The thread id is appended after the message text, and the throwable is passed to Log.e
		// so its stack trace is logged.
		Log.e("BitmapDownloader", "Uncaught Exception detected in thread {}" + t.getId(), e);
	}
    
}
