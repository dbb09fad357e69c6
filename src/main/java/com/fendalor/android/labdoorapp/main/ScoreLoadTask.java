/*
 * Loads the products of the fragment's category on a background thread, sorted by quality or value
 * score. Then, on the main thread, it hides the progress bar, gives the fragment a fresh product
 * list and refreshes the list while the fragment is visible.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.view.View;

import com.fendalor.android.ladboorapp.sqlite.daos.ProductDao;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;

import java.util.ArrayList;
import java.util.List;

final class ScoreLoadTask extends AsyncTask<Object, Object, Object>
{
	private LeaderboardsInnerFragment fragment;
	
	ScoreLoadTask(LeaderboardsInnerFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}
	
	@Override
	protected final Object doInBackground(final Object... params)
	{
		// Ranking 0 orders by quality score, any other by value score
		final de.greenrobot.dao.Property order = (this.fragment.rankingList == 0) ? ProductDao.Properties.ScoreQuality : ProductDao.Properties.ScoreValue;
		
		// The category id is boxed into a Long, and the order property and the flag true are
		// passed to the loader as they are.
		return DatabaseLoader.loadProductsByCategory(Long.valueOf(this.fragment.category.getIdObject()), order, true);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result)
	{
		final List scores = (List)result;
		
		this.fragment.progressBar.setVisibility(View.GONE);
		
		// The loaded items are copied into a new list before the returned list is cleared, so the
		// fragment's list keeps them.
		this.fragment.products = new ArrayList<>();
		this.fragment.products.addAll(scores);
		
		scores.clear();
		
		if (this.fragment.fragment.isVisible())
		{
			this.fragment.updateList();
		}
	}
}
