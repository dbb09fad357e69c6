/*
 * Keeps the action bar tabs in step with the pager: when a page is selected, by swiping or
 * otherwise, the tab at the same position becomes the selected one.
 */
package com.fendalor.android.labdoorapp.main;

final class LeaderboardPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	private LeaderboardsFragment fragment;

	LeaderboardPageListener(LeaderboardsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.actionBar.setSelectedNavigationItem(position);
	}
}
