/*
 * Moves the rankings pager to the page whose index matches the selected action bar tab;
 * unselecting and reselecting do nothing.
 */
package com.fendalor.android.labdoorapp.main;

final class RankingsTabListener implements android.support.v7.app.ActionBar.TabListener {

	private RankingsFragment fragment;

	RankingsTabListener(RankingsFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

		// Together with RankingsPageListener, this keeps tab and page in step in both directions.
		this.fragment.viewPager.setCurrentItem(tab.getPosition());

	}

	@Override
	public final void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

	}

	@Override
	public final void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

	}
	
}
