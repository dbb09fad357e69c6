/*
 * Shows one ranking list (rankingList, 0 or 1) of a category's products, one row each, and opens a
 * product's report on tap. onCreate reads the category, list index and optional product id from
 * the arguments. onCreateView binds products if they are already loaded; otherwise it shows the
 * progress bar and starts ScoreLoadTask with this fragment. updateList binds products through
 * RankingListAdapter and scrolls to a saved or product-based position. Package-private fields such
 * as activity, fragment, rowViews, imageCache and products are read by RankingListAdapter and
 * other package classes, and onDestroyView clears row images and drops the list and adapter.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.labdoorapp.utils.BitmapCache;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardsInnerFragment extends android.support.v4.app.ListFragment {

	android.support.v7.app.ActionBarActivity activity;
	Category category;
	private long categoryId;
	Fragment fragment;
	int rankingList;
	/**
	 * -1 means no product to scroll to; only newInstanceWithProduct sets it.
	 */
	private long productId = -1;

	ProgressBar progressBar;
	/**
	 * Filled by RankingListAdapter with every row holder it creates, so onDestroyView can clear
	 * their images.
	 */
	List<RankingViewHolder> rowViews = new ArrayList<RankingViewHolder>();
	BitmapCache imageCache;

	List<Product> products;
	private RankingListAdapter adapter;
	/**
	 * Row to scroll back to after returning from a product report; -1 until a row is tapped.
	 */
	private int selectedPosition = -1;

	/**
	 * Factory method.
	 */
	public static LeaderboardsInnerFragment newInstance(long id, int i) {
		Bundle args = new Bundle();
		args.putLong("com.fendalor.android.labdoorapp.Category", id);
		args.putInt("com.fendalor.android.labdoorapp.CategoryRankingList", i);

		LeaderboardsInnerFragment fragment = new LeaderboardsInnerFragment();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Factory method.
	 */
	public static LeaderboardsInnerFragment newInstanceWithProduct(long categoryId, int position, long productId) {
		Bundle args = new Bundle();
		args.putLong("com.fendalor.android.labdoorapp.Category", categoryId);
		args.putInt("com.fendalor.android.labdoorapp.CategoryRankingList", position);
		args.putLong("com.fendalor.android.labdoorapp.Product", productId);

		LeaderboardsInnerFragment fragment = new LeaderboardsInnerFragment();
		fragment.setArguments(args);

		return fragment;
	}

	private void restoreSelection() {
		// A position saved by a tap takes priority over scrolling to the given product.
		if (selectedPosition >= 0) {
			getListView().setSelection(selectedPosition);
		}
		else {
			if (productId > -1) {
				int index = 0;
				for (Product product : products) {
					if (product.getIdObject() == productId) {
						// Scrolls so the matched product sits one row below the top: a match at
						// index 5 selects 4, while matches at index 0 or 1 select 0.
						if (index > 1) {
							index--;
						}
						else {
							index = 0;
						}
						getListView().setSelection(index);
					}
					index++;
				}
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Product p = (Product) getListAdapter().getItem(position);

		// Saves the row above the tapped one, e.g. tapping 6 saves 5 and tapping 0 or 1 saves 0,
		// so the tapped row is not at the very top on return.
		selectedPosition = (position > 1) ? position - 1 : 0;

		Fragment productFragment = ReportFragment.newInstance(p.getIdObject());
		AppUtils.changeToFragment(activity, productFragment, "LeaderboardsInnerFragment");
	}

	/**
	 * Updates the list.
	 */
	final void updateList() {
		// products must be non-null here, since isEmpty is called on it.
		if (!products.isEmpty()) {
			if (getListAdapter() == null) {
				// The adapter is created once per view over the products list itself, so later
				// changes to that list show after notifyDataSetChanged.
				adapter = new RankingListAdapter(this, products);
				setListAdapter(adapter);
				restoreSelection();
			}
			else {
				adapter.notifyDataSetChanged();
				restoreSelection();
			}
		}
		else {
			// With no products the adapter is removed, leaving no rows shown.
			setListAdapter(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onCreate()");

		setRetainInstance(false);
		activity = (android.support.v7.app.ActionBarActivity) getActivity();
		fragment = this;

		// Bundle.getLong returns 0 when the key is absent, so a missing category reads as id 0.
		categoryId = getArguments().getLong("com.fendalor.android.labdoorapp.Category");
		rankingList = getArguments().getInt("com.fendalor.android.labdoorapp.CategoryRankingList");

		if (getArguments().containsKey("com.fendalor.android.labdoorapp.Product")) {
			productId = getArguments().getLong("com.fendalor.android.labdoorapp.Product");
		}

		imageCache = BitmapCache.getInstance(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		category = DatabaseLoader.findCategoryById(categoryId);
		View view = inflater.inflate(R.layout.default_list_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.default_list_layout_progressBar);

		// products is null on first creation and after onDestroyView, so in those cases the list
		// is loaded again.
		if (products != null) {
			updateList();
		}
		else {
			progressBar.setVisibility(View.VISIBLE);
			new ScoreLoadTask(this).execute();
		}

		return view;
	}

	@Override
	public void onPause() {
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onPause()");
		super.onPause();
		// Stops queued thumbnail loads on the shared MainActivity.imageWorker when this page is no
		// longer in the foreground.
		MainActivity.imageWorker.cancelAll();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onResume()");
	}

	@Override
	public void onStart() {
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onStart()");
		super.onStart();

		// Send a screen view.
		FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}

	@Override
	public void onDestroyView() {
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onDestroyView()");
		super.onDestroyView();
		Log.i("LeaderboardsInnerFragment", "clearImages()");
		// Clearing drawables releases the bitmaps every created row still references once the view
		// is gone.
		for (RankingViewHolder holder : rowViews) {
			holder.photo.setImageDrawable(null);
		}

		category = null;
		if (products != null) {
			// Clearing also empties the adapter's backing list, since the adapter was built on
			// this same list; the null makes the next onCreateView reload.
			products.clear();
			products = null;
		}
		setListAdapter(null);
		adapter = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.i(LeaderboardsInnerFragment.class.getSimpleName(), "onViewCreated()");
		// Done here because getListView only works once the view exists; a null divider removes
		// row separators.
		getListView().setDivider(null);
	}
}
