/*
 * Receives finished image requests and shows the result in the RecyclingImageView passed as the
 * token, but only while the request's fragment is visible. The view's tag holds the key it
 * currently wants, so a view reused for another key gets that key's cached image instead.
 */
package com.fendalor.android.labdoorapp.main;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.image.ImageRequest;
import com.fendalor.android.labdoorapp.utils.ImageCallback;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;

final class ImageLoadCallback implements ImageCallback
{
	private MainActivity activity;
	
	ImageLoadCallback(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onImageLoaded(final Object token, final ImageRequest request)
	{
		final RecyclingImageView view = (RecyclingImageView)token;

		if (request.getFragment().isVisible())
		{
			if (view.getTag().equals(request.getKey()))
			{
				view.setImageDrawable(FendaLorApp.getCachedImage(request.getKey()));
			}
			else
			{
				// The view's tag key is looked up in the activity's cache; if that key is not
				// cached yet, the same request is queued again for this view.
				if (this.activity.imageCache.getDrawable((String)view.getTag()) != null)
				{
					view.setImageDrawable(FendaLorApp.getCachedImage((String)view.getTag()));
				}
				else
				{
					MainActivity.imageWorker.enqueue(view, request);
				}
			}
		}
	}
}
