package com.fendalor.android.labdoorapp.utils;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.fendalor.android.labdoorapp.image.ImageRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that downloads and decodes images. Each token keeps only its latest request in
 * pendingRequests.
 */
public final class BitmapDownloader<Token> extends HandlerThread
{
	/**
	 * A later enqueue for the same token replaces the earlier request, and DeliverImageTask then
	 * drops the earlier result.
	 */
	Map<Token, ImageRequest> pendingRequests;
	ImageCallback<Token> listener;	
	BitmapCache cache;
	Handler mainHandler;
	static Resources resources;
	private Handler workerHandler;		

	@SuppressWarnings("boxing")
	public BitmapDownloader(final Resources res, final Handler handler)
	{
		super("BitmapDownloader");
		
		pendingRequests = Collections.synchronizedMap(new HashMap<Token, ImageRequest>());
		
		// Shares the single cache. Null keeps its existing size, or 8 MB if this call creates it.
		cache = BitmapCache.getInstance(null);
		
		// Static, so the downloader constructed last decides the resources every decoded drawable
		// uses.
		BitmapDownloader.resources = res;
		
		this.mainHandler = handler;
	}

	/**
	 * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
	 * bitmaps using the decode* methods from {@link android.graphics.BitmapFactory}. This
	 * implementation calculates the largest power-of-two inSampleSize that will result in the final decoded
	 * bitmap having a width and height equal to or larger than the requested width and height.
	 *
	 * @param options An options object with out* params already populated (run through a decode*
	 *            method with inJustDecodeBounds==true
	 * @param reqWidth The requested width of the resulting bitmap
	 * @param reqHeight The requested height of the resulting bitmap
	 * @return The value to be used for inSampleSize
	 */
	static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if ((height > reqHeight) || (width > reqWidth))
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Example: a 1000x800 image for 200x200 gives halves 500x400. 500>200 and 400>200 make
			// it 2, then 250 and 200 stop the loop, so the image decodes at 500x400.
			while ((((halfHeight / inSampleSize) > reqHeight)) && ((halfWidth / inSampleSize) > reqWidth))
			{
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}	
	
	
	/**
	 * Only codes 0 and 1 are removed. A queued code 2 message still runs but finds no pending
	 * request and does nothing.
	 */
	public final void cancelAll()
	{
		this.workerHandler.removeMessages(0);
		this.workerHandler.removeMessages(1);
		this.pendingRequests.clear();
	}

	public final void setListener(final ImageCallback<Token> listener)
	{
		this.listener = listener;
	}

	/**
	 * Before the looper is prepared the request is only stored, and onLooperPrepared sends it
	 * later.
	 */
	public final void enqueue(final Token token, final ImageRequest request)
	{
		this.pendingRequests.put(token, request);
		if (this.workerHandler != null)
		{
			this.workerHandler.obtainMessage(request.getMessageWhat(), token).sendToTarget();
		}	
	}

	@Override
	protected final void onLooperPrepared()
	{
		this.workerHandler = new BitmapDownloaderHandler(this);
		
		// Requests enqueued before the handler existed
		synchronized (this.pendingRequests)
		{
			// Iterating a synchronized map needs its lock held, or a concurrent enqueue could
			// break the iteration.
			for (final Token token : this.pendingRequests.keySet())
			{
				this.workerHandler.obtainMessage(this.pendingRequests.get(token).getMessageWhat(), token).sendToTarget();
			}
		}
	}
	
	/**
	 * The given handler is ignored and a default handler for all threads is installed instead. A
	 * SecurityException is only logged.
	 */
	@Override
	public final void setUncaughtExceptionHandler(final UncaughtExceptionHandler eh)
	{
		try
		{
			Thread.setDefaultUncaughtExceptionHandler(new BitmapDownloaderExceptionHandler(this));
		}
		catch(final SecurityException ex)
		{
			Log.e("BitmapDownloader", "Could not set the Default Uncaught Exception Handler", ex);
		}
	}		

}
