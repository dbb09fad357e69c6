package com.fendalor.android.labdoorapp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tells RecyclingBitmapDrawable instances, including those inside a LayerDrawable,
 * when they start and stop being shown. setImageDrawable marks the new drawable before unmarking
 * the old one, so a drawable set over itself is marked displayed first. setImageResource only
 * unmarks the old one.
 */
public class RecyclingImageView extends ImageView
{
	public RecyclingImageView(Context context)
	{
		super(context);
	}
	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Notifies the drawable that its displayed state has changed.
	 * 
	 * @param isDisplayed If true the drawable is being displayed, otherwise not.
	 */
	private static void notifyDrawable(Drawable drawable, final boolean isDisplayed)
	{
		// A null drawable, as on first set or on detach, matches neither branch and is ignored.
		if (drawable instanceof RecyclingBitmapDrawable)
		{
			((RecyclingBitmapDrawable) drawable).setDisplayed(isDisplayed);
		}
		else if (drawable instanceof LayerDrawable)
		{
			// Call ourself recursively for all of the child drawables
			final LayerDrawable layerDrawable = (LayerDrawable) drawable;
			final int layerCount = layerDrawable.getNumberOfLayers();
			for (int i = 0; i < layerCount; i++)
			{
				notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
			}
		}
	}

	/**
	 * Clearing the image marks the current drawable as no longer displayed.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		// This has been detached from Window, so clear the drawable
		setImageDrawable(null);

		super.onDetachedFromWindow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setImageDrawable(Drawable drawable)
	{
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();

		// Call super to set new Drawable
		super.setImageDrawable(drawable);

		// Notify new Drawable that it is being displayed
		notifyDrawable(drawable, true);

		// Notify old Drawable so it is no longer being displayed
		notifyDrawable(previousDrawable, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setImageResource(int resId)
	{
		// Keep hold of previous Drawable
		final Drawable previousDrawable = getDrawable();

		// Call super to set new Drawable
		super.setImageResource(resId);

		// Notify old Drawable so it is no longer being displayed
		notifyDrawable(previousDrawable, false);
	}
}
