/*
 * Supplies the two pages of the rankings pager, each a RankingCategoriesFragment created for its
 * position.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;

final class RankingsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	public RankingsPagerAdapter(RankingsFragment fragment, android.support.v4.app.FragmentManager supportFragmentManager) {
		
		super(supportFragmentManager);
		
	}

	@Override
	public final Fragment getItem(int position) {

		// Return a new Fragment instance for this particular page.
		return RankingCategoriesFragment.newInstance(position);

	}

	@Override
	public final int getCount() {

		// Fixed at 2 to match the two action bar tabs that RankingsFragment adds.
		return 2;

	}

}
