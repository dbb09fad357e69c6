/*
 * Runs a background looper thread and gives callers methods that queue database checks and user
 * preference updates as messages to a DatabaseCheckHandler. The handler is created only once the
 * looper is prepared after start(). Until then, checkDatabase, markAllCategoriesTested and
 * followCategory send nothing.
 */
package com.fendalor.android.labdoorapp.utils;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseCheckThread extends HandlerThread
{
	private Handler handler;
	/**
	 * Package-visible so that DatabaseCheckHandler can read it for its file operations.
	 */
	Application application;
	
	public DatabaseCheckThread(final Application application)
	{
		super("DataBaseCheckJob");
		
		this.application = application;
	}
	
	public final void checkDatabase()
	{
		if (this.handler != null)
		{
			this.handler.obtainMessage(0).sendToTarget();
		}
	}
	
	public final void markAllCategoriesTested(final User user, final boolean tested)
	{
		if (this.handler != null)
		{
			// The tested flag goes in arg1 as 1 or 0; the handler does not read arg2.
			this.handler.obtainMessage(2, tested ? 1 : 0, -1,  user).sendToTarget();
		}
	}
	
	public final void followCategory(final String email, final long idCategory, final boolean follow)
	{
		// The handler reads this list by index, so the order email, id, flag must stay as it is.
		final List<Object> objects = new ArrayList<Object>();
		objects.add(email);
		objects.add(Long.valueOf(idCategory));
		objects.add(Boolean.valueOf(follow));
		
		if (this.handler != null)
		{
			this.handler.obtainMessage(1, objects).sendToTarget();
		}
	}
	
	public final void cancelCheck()
	{
		// Removes only queued database checks (code 0). A check already running finishes, and
		// follow or tested messages stay queued.
		this.handler.removeMessages(0);
	}
	
	@Override
	protected final void onLooperPrepared()
	{
		this.handler = new DatabaseCheckHandler(this);
	}
	
	@Override
	public final void setUncaughtExceptionHandler(final UncaughtExceptionHandler eh)
	{
		try
		{
			Thread.setDefaultUncaughtExceptionHandler(new DatabaseCheckExceptionHandler(this));
		}
		catch(final SecurityException ex)
		{
			Log.e("DataBaseCheckJob", "Could not set the Default Uncaught Exception Handler", ex);
		}
	}		
}
