/*
 * Logs any uncaught throwable at error level under the DataBaseCheckJob tag, with the failing
 * thread's id appended to the message.
 */
package com.fendalor.android.labdoorapp.utils;

import android.util.Log;

final class DatabaseCheckExceptionHandler implements Thread.UncaughtExceptionHandler
{
	DatabaseCheckExceptionHandler(final DatabaseCheckThread databaseCheckThread)
	{
		
	}
	
    @Override
	@SuppressWarnings("boxing")
	public final void uncaughtException(final Thread t, final Throwable e)
	{
		Log.e("DataBaseCheckJob", "Uncaught Exception detected in thread {}" + t.getId(), e);
	}
    
}
