package com.fendalor.android.labdoorapp.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide single memory cache of drawables keyed by string. BitmapLruCache counts its size in
 * bytes.
 */
public final class BitmapCache
{
	/**
	 * Stays null below API 11, so anything adding to it must make the same version check.
	 */
	Set<SoftReference<Bitmap>> reusableBitmaps;
	private android.support.v4.util.LruCache<String, BitmapDrawable> mDataCache;
	private int maxSize = 0;
	private static BitmapCache instance;	
	

	/** 
	 * Creates the shared in-memory cache.
	 * @param maxSize max size of memory cache in bytes
	 */
	private BitmapCache(final Integer maxSize)
	{

		if (null != maxSize)
		{
			this.maxSize = maxSize.intValue();
		}	
		
	}	
	
	/**
	 * Only the first call's maxSize counts. A null or non-positive size gives 8388608 bytes (8 x
	 * 1024 x 1024), and later calls return the existing instance unchanged.
	 */
	public static BitmapCache getInstance(final Integer maxSize)
	{
		if (instance == null)
		{
			instance = new BitmapCache(maxSize);
			
			// On API 11 and later, bitmaps evicted from the cache are kept here as soft references
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				instance.reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
			}	
			// Without a given size the cache holds 8 MB
			instance.mDataCache = new BitmapLruCache(instance, (instance.maxSize > 0) ? instance.maxSize : 8388608);
		}
		return instance;
	}

	/**
	 * Looks in the memory cache for the specified Drawable.
	 * @param key the unique string used to identify the Drawable
	 * @return the cached Drawable, or null if there is none
	 */
	
	public final BitmapDrawable getDrawable(final String key)
	{
		return this.mDataCache.get(key);
	}
	/**
	 * Clears all items from the memory cache
	 */
	
	public final void clear()
	{
		this.mDataCache.evictAll();
	}	
	

	/**
	 * Evicts least recently used entries until the byte total is at most newMaxSize, and
	 * entryRemoved runs for each one.
	 */
	public final void trimToSize(final int newMaxSize)
	{
		this.mDataCache.trimToSize(newMaxSize);
	}	
	
	

	/**
	 * If the key is already present, the old entry stays and the new drawable is neither stored
	 * nor marked cached.
	 */
	public final void put(final String key, final BitmapDrawable data)
	{
		// Only add data to cache if there is no cached entry for the key yet
		if (getDrawable(key) == null)
		{
			// A recycling drawable is told that it is now cached
			if (RecyclingBitmapDrawable.class.isInstance(data))
			{
				((RecyclingBitmapDrawable)data).setCached(true);
			}
			
			this.mDataCache.put(key, data);
		}
	}	

	
	/**
	 * Total in bytes, as returned by sizeOf, not an entry count.
	 */
	public final int size()
	{
		return this.mDataCache.size();
	}	
	

}
