package com.fendalor.android.labdoorapp.image;

import android.support.v4.app.Fragment;

public final class ImageRequest
{
	private final String url;
	private final Fragment fragment;
	private final int what;

	public ImageRequest(final String url, final Fragment owner, final int what)
	{
		this.url = url;
		this.fragment = owner;
		this.what = what;
	}

	// The cache takes no null key, so a request without an address has the empty key
	public final String getKey()
	{
		return this.url != null ? this.url : "";
	}

	// The downloader caches under getKey(), so the cache key is the same
	public final String getCacheKey()
	{
		return getKey();
	}

	public final int getMessageWhat()
	{
		return this.what;
	}

	public final Fragment getFragment()
	{
		return this.fragment;
	}
}
