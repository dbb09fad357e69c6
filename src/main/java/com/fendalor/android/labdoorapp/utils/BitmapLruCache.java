package com.fendalor.android.labdoorapp.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import java.lang.ref.SoftReference;

/**
 * LruCache whose size is counted in bitmap bytes, so its limit is a byte limit.
 */
final class BitmapLruCache extends android.support.v4.util.LruCache<String, BitmapDrawable>
{

	private BitmapCache owner;
	
	BitmapLruCache(final BitmapCache bitmapCache, final int initialSize)
	{
		super(initialSize);
		
		this.owner = bitmapCache;
	}
	
	/**
	 * Notify the removed Bitmap that it is no longer being cached
	 */
	@SuppressLint("NewApi")
	@Override
	protected final void entryRemoved(final boolean evicted, final String key, final BitmapDrawable oldValue, final BitmapDrawable newValue)
	{
		// Also called with evicted false on replace, remove and evictAll. Non-recycling bitmaps go
		// to reusableBitmaps, which exists only on API 11 and later.
		if (RecyclingBitmapDrawable.class.isInstance(oldValue))
		{
			// The removed entry is a recycling drawable, so notify it
			// that it has been removed from the memory cache.
			((RecyclingBitmapDrawable) oldValue).setCached(false);
		}
		else
		{
			// The removed entry is a standard BitmapDrawable
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{	
				// We're running on Honeycomb or later, so add the Bitmap
				// to a SoftReference set for possible use with inBitmap later				
				this.owner.reusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
			}
		}		
	}
	
	@SuppressLint("NewApi")
	@Override
	protected final int sizeOf(final String key, final BitmapDrawable value)
	{
		int size;
		
		// Example: a 100x100 ARGB_8888 bitmap is 40000 bytes either way: getByteCount, or 400 row
		// bytes x 100.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
		{
			size = value.getBitmap().getByteCount();
		}
		else
		{
			final Bitmap bitmap = value.getBitmap();
			/* Pre HC-MR1 */
			size = bitmap.getRowBytes() * bitmap.getHeight();
		}
		
		return size;		
	}
	
}
