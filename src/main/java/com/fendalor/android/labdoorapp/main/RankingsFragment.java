/*
 * Hosts the two ranking category pages in a ViewPager and mirrors them with action bar tabs.
 * onCreateView adds the pager to the container, rebuilds the tabs and attaches a
 * RankingsPagerAdapter on the child fragment manager. RankingsTabListener moves the pager when a
 * tab is chosen, and RankingsPageListener selects the tab after a swipe. currentPage keeps the
 * selected tab across pause and resume, and tab navigation mode is switched on in onResume and off
 * in onDestroyView.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;

import java.util.Locale;

public final class RankingsFragment extends Fragment {

	private android.support.v7.app.ActionBarActivity activity;
	
	/**
	 * Shared with the tab and page listeners, which keep the tab selection and the pager position
	 * in step.
	 */
	android.support.v7.app.ActionBar actionBar;
	ViewPager viewPager;
	
	private SpannableString titleSpan;
	/**
	 * Tab index saved in onPause and applied to the pager in onResume and when the adapter is
	 * first set.
	 */
	private int currentPage = 0;
	private RankingsPagerAdapter pagerAdapter;
	
	private FrameLayout container;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.activity = (android.support.v7.app.ActionBarActivity)this.getActivity();
		
		this.setRetainInstance(false);

		this.actionBar = this.activity.getSupportActionBar();
		// A pager created in code needs an id, because FragmentPagerAdapter uses it to tag and
		// find its child fragments.
		this.viewPager = new ViewPager(this.activity);
		this.viewPager.setId(R.id.rankingsCategoriesViewPager);

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.titleSpan = new SpannableString(this.activity.getResources().getString(R.string.rankings).toUpperCase(Locale.US));
		this.titleSpan.setSpan(MainActivity.fontHelper, 0, this.titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		View rootView = inflater.inflate(R.layout.fragment_frame_layout_with_progress_bar, container, false);

		this.container = (FrameLayout)rootView.findViewById(R.id.leaderboardsListContainer);
		this.container.addView(this.viewPager);

		// The action bar belongs to the activity, so without this the tabs would be added again
		// each time the view is recreated.
		this.actionBar.removeAllTabs();

		RankingsTabListener tabListener = new RankingsTabListener(this);

		SpannableString categoriesLiveSpan = new SpannableString(this.activity.getResources().getString(R.string.rankings_categories_live));
		categoriesLiveSpan.setSpan(MainActivity.fontHelper, 0, categoriesLiveSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Both tabs share one listener, and tab order must match page order because positions are
		// used interchangeably.
		android.support.v7.app.ActionBar.Tab liveTab= this.actionBar.newTab().setText(categoriesLiveSpan).setTabListener(tabListener);
		this.actionBar.addTab(liveTab);

		SpannableString categoriesUpcomingSpan = new SpannableString(this.activity.getResources().getString(R.string.rankings_categories_upcoming));
		categoriesUpcomingSpan.setSpan(MainActivity.fontHelper, 0, categoriesUpcomingSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		android.support.v7.app.ActionBar.Tab upcomingTab= this.actionBar.newTab().setText(categoriesUpcomingSpan).setTabListener(tabListener);
		this.actionBar.addTab(upcomingTab);

		if (this.activity != null && this.viewPager != null) {

			// An existing adapter means the pager has survived from an earlier view, so it is only
			// refreshed rather than replaced.
			if (this.viewPager.getAdapter() == null) {

				this.pagerAdapter = new RankingsPagerAdapter(this, this.getChildFragmentManager());

				this.viewPager.setAdapter(this.pagerAdapter);
				this.viewPager.setOnPageChangeListener(new RankingsPageListener(this));
				this.viewPager.setCurrentItem(this.currentPage);
				
			} else {
				
				this.pagerAdapter.notifyDataSetChanged();
				
			}

		}

		return rootView;

	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

	}

	@Override
	public final void onPause() {

		super.onPause();

		// getSelectedTab can return null when there are no tabs; in that case the previous page is
		// kept.
		if (this.actionBar.getSelectedTab() != null) {

			this.currentPage = this.actionBar.getSelectedTab().getPosition();

		}

	}

	@Override
	public final void onResume() {

		super.onResume();

		this.actionBar.setTitle(this.titleSpan);
		// Tab navigation mode
		this.actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_TABS);

		if (this.viewPager != null) {

			this.viewPager.setCurrentItem(this.currentPage);

		}

	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

	}

	@Override
	public final void onStart() {

		super.onStart();
		FendaLorApp.getTracker().set("&cd", String.format("/rankings"));
		FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());

	}

	@Override
	public final void onDestroyView() {

		super.onDestroyView();
		// Standard navigation mode
		this.actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);

		// Detaches the pager so that the next onCreateView can add it to a new container, since a
		// view cannot have two parents.
		if (this.container != null) {

			this.container.removeAllViews();

		}

	}

}
