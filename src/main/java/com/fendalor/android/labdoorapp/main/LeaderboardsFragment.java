/*
 * Shows a category's two ranking lists, quality and value, as pages of a ViewPager with matching
 * action bar tabs. onCreate reads the category, an optional product id and an optional starting
 * list from the arguments, loads the Category and creates the pager once. onCreateView attaches
 * the pager, gives it an adapter the first time and rebuilds both tabs; the tab and page listeners
 * then keep tab and page in step through the package-private actionBar and viewPager fields.
 * onPause records the selected tab in chosenList and onResume turns it back into the current page.
 * onDestroyView returns the action bar to standard mode and detaches the pager.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;

import java.util.Locale;

public final class LeaderboardsFragment extends Fragment {

	private FrameLayout listContainer;
	android.support.v7.app.ActionBar actionBar;
	long categoryId;
	/**
	 * -1 means no product; only newInstanceWithProduct sets one, and the pager adapter tests for
	 * -1.
	 */
	long productId = -1;
	ViewPager viewPager;
	private android.support.v7.app.ActionBarActivity activity;
	private Category category;
	private LeaderboardPagerAdapter pagerAdapter;
	private SpannableString title;
	/**
	 * Index of the page to show, saved from the selected tab in onPause and applied in onResume; 0
	 * is the first, quality, tab.
	 */
	private int chosenList = 0;

	public static LeaderboardsFragment newInstance(long id) {
		LeaderboardsFragment fragment = new LeaderboardsFragment();

		Bundle bundle = new Bundle();
		bundle.putLong("com.fendalor.android.labdoorapp.Category", id);
		fragment.setArguments(bundle);

		return fragment;
	}

	public static LeaderboardsFragment newInstanceWithProduct(long id, long productId, int chosenList) {
		LeaderboardsFragment fragment = new LeaderboardsFragment();

		Bundle bundle = new Bundle();
		bundle.putLong("com.fendalor.android.labdoorapp.Category", id);
		bundle.putLong("com.fendalor.android.labdoorapp.Product", productId);
		bundle.putInt("com.fendalor.android.labdoorapp.ChosenList", chosenList);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onCreate()");

		activity = (android.support.v7.app.ActionBarActivity) getActivity();
		setRetainInstance(false);

		categoryId = getArguments().getLong("com.fendalor.android.labdoorapp.Category");

		// The containsKey checks matter because newInstance omits these keys, and Bundle.getLong
		// returns 0 for a missing key, which would wrongly count as a product id.
		if (getArguments().containsKey("com.fendalor.android.labdoorapp.Product")) {
			productId = getArguments().getLong("com.fendalor.android.labdoorapp.Product");
		}
		if (getArguments().containsKey("com.fendalor.android.labdoorapp.ChosenList")) {
			chosenList = getArguments().getInt("com.fendalor.android.labdoorapp.ChosenList");
		}
		actionBar = activity.getSupportActionBar();

		category = DatabaseLoader.findCategoryById(categoryId);

		// The pager is built once and reused across view recreations; it needs an id because
		// FragmentPagerAdapter uses the container id to name and find its page fragments.
		viewPager = new ViewPager(activity);
		viewPager.setId(R.id.leaderboardsViewPager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onCreateView()");

		title = new SpannableString(category.getDescription().toUpperCase(Locale.US));
		title.setSpan(MainActivity.fontHelper, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		View view = inflater.inflate(R.layout.fragment_frame_layout_with_progress_bar, container, false);
		listContainer = (FrameLayout) view.findViewById(R.id.leaderboardsListContainer);

		// onDestroyView removes the pager from its container; without that, adding it again here
		// would fail because a view can have only one parent.
		listContainer.addView(viewPager);

		// The reused pager keeps its adapter from the first view, so later passes only tell it to
		// refresh.
		if (viewPager.getAdapter() == null) {
			// The child fragment manager makes the pages belong to this fragment rather than to
			// the activity.
			pagerAdapter = new LeaderboardPagerAdapter(this, getChildFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new LeaderboardPageListener(this));
		}
		else {
			pagerAdapter.notifyDataSetChanged();
		}

		// Tabs are cleared before adding, so repeated onCreateView calls do not stack duplicates;
		// adding order sets the tab indexes, quality at 0 and value at 1, matching the pager
		// pages.
		actionBar.removeAllTabs();
		LeaderboardTabListener tabListener = new LeaderboardTabListener(this);

		SpannableString titleQualityList = new SpannableString(activity.getResources().getString(R.string.leaderboards_quality_title));
		titleQualityList.setSpan(MainActivity.fontHelper, 0, titleQualityList.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		actionBar.addTab(actionBar.newTab().setText(titleQualityList).setTabListener(tabListener));

		SpannableString titleValueList = new SpannableString(activity.getResources().getString(R.string.leaderboards_value_title));
		titleValueList.setSpan(MainActivity.fontHelper, 0, titleValueList.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		actionBar.addTab(actionBar.newTab().setText(titleValueList).setTabListener(tabListener));

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onPause()");
		// getSelectedTab is null when no tab exists, and chosenList then keeps its previous value.
		if (actionBar.getSelectedTab() != null) {
			chosenList = actionBar.getSelectedTab().getPosition();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onResume()");
		actionBar.setTitle(title);
		// Tabs only show in tab navigation mode, which is switched on here and back off in
		// onDestroyView.
		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_TABS);
		if (viewPager != null) {
			// Setting the page also fires LeaderboardPageListener, which selects the matching tab.
			viewPager.setCurrentItem(chosenList);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onSaveInstanceState()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onStart()");
		// Screen name from the category slug, e.g. "protein" gives "/rankings/protein".
		FendaLorApp.getTracker().set("&cd", String.format("/rankings/%s", category.getDescriptionSlug()));
		FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(LeaderboardsFragment.class.getSimpleName(), "onDestroyView()");

		// Switching back to standard mode keeps these tabs from showing on the next screen.
		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);

		if (listContainer != null) {
			listContainer.removeAllViews();
		}
	}
}
