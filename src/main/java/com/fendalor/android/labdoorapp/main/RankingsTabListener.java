package com.fendalor.android.labdoorapp.main;

final class RankingsTabListener implements android.support.v7.a.e {

	private RankingsFragment fragment;

	RankingsTabListener(RankingsFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void a(android.support.v7.a.d tab) {

		this.fragment.viewPager.a(tab.a());

	}
	
}
