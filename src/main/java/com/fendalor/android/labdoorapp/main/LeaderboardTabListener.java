/*
 * Turns action bar tab selection into pager navigation: selecting a tab moves the owner's
 * ViewPager to the page at the tab's position, while unselect and reselect do nothing. Paired with
 * LeaderboardPageListener, tabs and pages stay matched both ways.
 */
package com.fendalor.android.labdoorapp.main;

final class LeaderboardTabListener implements android.support.v7.app.ActionBar.TabListener {

	private LeaderboardsFragment fragment;

	LeaderboardTabListener(LeaderboardsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
		int selectedIndex = tab.getPosition();
		fragment.viewPager.setCurrentItem(selectedIndex);
	}

	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
	}
}
