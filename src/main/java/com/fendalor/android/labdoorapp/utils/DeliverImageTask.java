/*
 * Runs on the main handler's thread after a download and hands the result to the downloader's
 * listener.
 */
package com.fendalor.android.labdoorapp.utils;

import com.fendalor.android.labdoorapp.image.ImageRequest;

final class DeliverImageTask implements Runnable
{
	private final ImageRequest request;
	private final Object token;
	private BitmapDownloader downloader;

	DeliverImageTask(final BitmapDownloader bitmapDownloader, final Object token, final ImageRequest request)
	{		
		this.downloader = bitmapDownloader;
		this.token = token;
		this.request = request;
	}

	@Override
	@SuppressWarnings({ "boxing", "synthetic-access" })
	public final void run()
	{
		// Deliver only if the request was not replaced or canceled meanwhile
		if (this.downloader.pendingRequests.get(this.token) == this.request)
		{
			// The entry is removed before the callback, so a listener that enqueues the same token
			// again, as ImageLoadCallback can, keeps its new entry.
			this.downloader.pendingRequests.remove(this.token);

			downloader.listener.onImageLoaded(this.token, this.request);
		}
	}

}
