package com.fendalor.android.labdoorapp.main;

final class LeaderboardTabListener implements android.support.v7.a.e {

	private LeaderboardsFragment fragment;

	LeaderboardTabListener(LeaderboardsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(android.support.v7.a.d tab) {
		int selectedIndex = tab.a();
		fragment.viewPager.a(selectedIndex);
	}
}
