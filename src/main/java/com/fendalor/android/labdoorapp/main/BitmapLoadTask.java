/*
 * Downloads an image from the URL given as the first execute argument on a background thread and
 * decodes it to a Bitmap. Back on the UI thread, it shows the bitmap in the BigImageFragment's
 * image view and hides the fragment's progress bar. It also sets the fragment's image size and
 * matrix for the new image and attaches a ZoomTouchListener for pinch-zoom and drag.
 */
package com.fendalor.android.labdoorapp.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.AppUtils;
import android.view.View;
import android.widget.ImageView;

import com.fendalor.android.labdoorapp.utils.RecyclingBitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Task used to load an image in the background and show it in the
 * zoomable view
 *
 */
final class BitmapLoadTask extends AsyncTask {
	/**
	 * Held weakly so a pending download does not keep the view alive. If the view is gone when the
	 * result arrives, the drawable is built but never shown.
	 */
	private final WeakReference<ImageView> imageViewRef;
	private String url = "";
	private BigImageFragment zoomFragment;
	
	public BitmapLoadTask(final BigImageFragment zoomFragment, 
			final ImageView imageView) {
			this.zoomFragment = zoomFragment;
			this.imageViewRef = new WeakReference<ImageView>(imageView);
	}
	
	@Override
	protected Object doInBackground(final Object... args) {
		this.url = (String) args[0];
		byte[] data = AppUtils.download(this.url);
		// a failed download (no address, or no answer) leaves the image loading
		return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
	}
	
	@Override
	protected void onPostExecute(final Object result) {
		
		Bitmap bitmap = (Bitmap) result;
		if (this.imageViewRef != null && bitmap != null) {
			final ImageView imageView = this.imageViewRef.get();
			BitmapDrawable drawable;
			// From Honeycomb on a plain BitmapDrawable is used; earlier releases use
			// RecyclingBitmapDrawable instead.
			if (Build.VERSION.SDK_INT 
					>= android.os.Build.VERSION_CODES.HONEYCOMB) {
				drawable = new BitmapDrawable(this.zoomFragment.getResources(),
						bitmap);
			} else {
				drawable = new RecyclingBitmapDrawable(
						this.zoomFragment.getResources(),
						bitmap);
			}
			
			if (imageView != null) {
				this.zoomFragment.progressBar.setVisibility(View.GONE);
				// The size is stored and the matrix reset before fitToView is called, so the
				// fragment holds the new bitmap's dimensions and an identity matrix at that point.
				this.zoomFragment.imageSize.set(bitmap.getWidth(), 
						bitmap.getHeight());
				imageView.setImageDrawable(drawable);
				this.zoomFragment.matrix.reset();
				this.zoomFragment.fitToView(imageView);
				imageView.invalidate();
				imageView.setVisibility(View.VISIBLE);
				
				// Defines a touch listener for pinch-zoom and drag
				imageView.setOnTouchListener(new ZoomTouchListener(
						this.zoomFragment));
			}
		}
	}
	
}
