/*
 * Supplies the two leaderboard pages, indexes 0 and 1, as LeaderboardsInnerFragment instances for
 * the owner's category, passing the owner's product id along only when it is set.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;

final class LeaderboardPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private LeaderboardsFragment fragment;

	public LeaderboardPagerAdapter(LeaderboardsFragment fragment, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int index) {
		// -1 is the owner's value for no product.
		return fragment.productId != -1
			? LeaderboardsInnerFragment.newInstanceWithProduct(fragment.categoryId, index, fragment.productId)
			: LeaderboardsInnerFragment.newInstance(fragment.categoryId, index);
	}

	@Override
	public int getCount() {
		return 2;
	}
}
