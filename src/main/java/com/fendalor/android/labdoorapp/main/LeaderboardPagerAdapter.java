package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;

final class LeaderboardPagerAdapter extends android.support.v4.app.w {

	private LeaderboardsFragment fragment;

	public LeaderboardPagerAdapter(LeaderboardsFragment fragment, android.support.v4.app.o fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment a(int index) {
		return fragment.productId != -1
			? LeaderboardsInnerFragment.newInstanceWithProduct(fragment.categoryId, index, fragment.productId)
			: LeaderboardsInnerFragment.newInstance(fragment.categoryId, index);
	}

	@Override
	public int b() {
		return 2;
	}
}
