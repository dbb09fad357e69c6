package com.fendalor.android.labdoorapp.main;

import android.view.View;
import android.widget.ListView;

import com.fendalor.android.ladboorapp.sqlite.daos.Product;

public class ProductListFragment extends android.support.v4.app.A {
	
	@Override
	public void a(ListView listView, View view, int position, long id) {
		
		if (position < this.b().getCount()) {
			
			Product product = (Product)this.b().getItem(position);
			
			android.support.v4.a.a_2.a((android.support.v7.a.f)this.getActivity(), ProductFragment.newInstance(product.getIdObject()),
					"ProductListFragment");
			
		}
		
	}
	
}
