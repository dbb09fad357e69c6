package com.fendalor.android.labdoorapp.main;

final class LeaderboardPageListener extends android.support.v4.d.a_2 {

	private LeaderboardsFragment fragment;

	LeaderboardPageListener(LeaderboardsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int position) {
		fragment.actionBar.b(position);
	}
}
