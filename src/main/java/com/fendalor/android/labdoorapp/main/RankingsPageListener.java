package com.fendalor.android.labdoorapp.main;

final class RankingsPageListener extends android.support.v4.d.a_2 {

	private RankingsFragment fragment;

	RankingsPageListener(RankingsFragment fragment) {

		super();

		this.fragment = fragment;

	}

	@Override
	public final void a(int position) {

		this.fragment.actionBar.b(position);

	}

}
