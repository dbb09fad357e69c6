/*
 * A product list in which a tapped item opens that product's report.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;
import android.widget.ListView;

import com.fendalor.android.ladboorapp.sqlite.daos.Product;

public class ProductListFragment extends android.support.v4.app.ListFragment {
	
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		
		// Positions at or beyond the adapter count are ignored. The item is cast to Product, so
		// the adapter must hold Product items.
		if (position < this.getListAdapter().getCount()) {
			
			Product product = (Product)this.getListAdapter().getItem(position);
			
			AppUtils.changeToFragment((android.support.v7.app.ActionBarActivity)this.getActivity(), ReportFragment.newInstance(product.getIdObject()),
					"ProductListFragment");
			
		}
		
	}
	
}
