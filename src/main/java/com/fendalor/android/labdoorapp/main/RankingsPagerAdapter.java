package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;

final class RankingsPagerAdapter extends android.support.v4.app.w {
	
	public RankingsPagerAdapter(RankingsFragment fragment, android.support.v4.app.o supportFragmentManager) {
		
		super(supportFragmentManager);
		
	}

	@Override
	public final Fragment a(int position) {

		// Return a new Fragment instance for this particular page.
		return RankingCategoriesFragment.newInstance(position);

	}

	@Override
	public final int b() {

		return 2;

	}

}
