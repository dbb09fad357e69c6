/*
 * When a page is selected, selects the action bar tab at the same position so the tabs follow
 * swipes.
 */
package com.fendalor.android.labdoorapp.main;

final class RankingsPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

	private RankingsFragment fragment;

	RankingsPageListener(RankingsFragment fragment) {

		super();

		this.fragment = fragment;

	}

	@Override
	public final void onPageSelected(int position) {

		this.fragment.actionBar.setSelectedNavigationItem(position);

	}

}
