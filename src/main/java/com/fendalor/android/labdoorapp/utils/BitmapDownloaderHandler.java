/*
 * Runs on the BitmapDownloader's looper thread and turns each queued image message into a cached
 * drawable. The message code picks a target size, and the token in msg.obj finds the pending
 * request. The bytes at the request's key are downloaded and decoded, shrunk by a power of two
 * when a target size is set. The drawable is stored in the shared cache under that key, and a
 * DeliverImageTask is posted to the main handler, which removes the pending entry and calls the
 * listener.
 */
package com.fendalor.android.labdoorapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.AppUtils;
import android.support.v4.rating.RatingStyle;

import com.fendalor.android.labdoorapp.image.ImageRequest;

final class BitmapDownloaderHandler extends Handler
{
	private BitmapDownloader downloader;
	
	BitmapDownloaderHandler(final BitmapDownloader bitmapDownloader)
	{
		super();
		
		this.downloader = bitmapDownloader;
	}


	@Override
	public final void handleMessage(final Message msg)
	{
		int targetWidth = 0;
		int targetHeight = 0;
		
		// The message code selects the target size of the decoded image
		if (msg.what == 0)
		{
			targetWidth = RatingStyle.thumbnailWidth;
			targetHeight = RatingStyle.thumbnailHeight;
		}
		else
		{
			if (msg.what == 1)
			{
				targetWidth = RatingStyle.rankingPhotoWidth;
				targetHeight = RatingStyle.rankingPhotoHeight;
			}
			else
			{
				if (msg.what == 2)
				{
					targetWidth = RatingStyle.galleryImageWidth;
					targetHeight = RatingStyle.galleryImageHeight;
				}
				else
				{
					// Any other message code is ignored, and its pending request stays in the map.
					return;
				}
			}
		}
		
		final Object token = msg.obj;
		// No entry means cancelAll cleared the map or the request was already delivered, so
		// nothing is downloaded.
		final ImageRequest request = (ImageRequest)this.downloader.pendingRequests.get(token);
		if (request != null)
		{
			final byte[] result = AppUtils.download(request.getKey());

			// A null download result ends the message with no cache entry and no callback.
			if (result != null)
			{
				Bitmap bm;
				
				// Either target dimension being zero or negative skips sampling and decodes at
				// full size.
				if ((targetWidth <= 0) || (targetHeight <= 0))
				{
					bm = BitmapFactory.decodeByteArray(result, 0, result.length);
				}
				else
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					
					if ((targetWidth > 0) && (targetHeight > 0))
					{
						// The first pass reads only the bounds into options. For example, 800x600
						// with a 100x100 target halves to 400x300; the sample size grows from 1 to
						// 2 to 4 and stops because 300/4 = 75 is not above 100, so the image is
						// decoded at 200x150.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeByteArray(result, 0, result.length, options);
						
						// Calculate inSampleSize
						options.inSampleSize = BitmapDownloader.calculateInSampleSize(options, targetWidth, targetHeight);
						
						// Decode bitmap with inSampleSize set
						options.inJustDecodeBounds = false;
					}
					
					bm = BitmapFactory.decodeByteArray(result, 0, result.length, options);
				}
				
				BitmapDrawable drawable;
				
				// On API 11 and later, a plain BitmapDrawable is cached, and BitmapLruCache adds
				// its bitmap to the reusable soft-reference set when it is removed. Older versions
				// use RecyclingBitmapDrawable, which the cache marks as cached.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					drawable = new BitmapDrawable(BitmapDownloader.resources, bm);
				}
				else
				{
					drawable = new RecyclingBitmapDrawable(BitmapDownloader.resources, bm);
				}
				
				// BitmapCache.put skips keys already cached, so a second download of the same key
				// leaves the first drawable in place.
				this.downloader.cache.put(request.getKey(), drawable);
				this.downloader.mainHandler.post(new DeliverImageTask(this.downloader, token, request));
			}
		}
	}
}
