/*
 * Renders the Me screen's rows and picks each row's label and click handler from its position: 0
 * terms of service, 1 privacy policy, 2 logout.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;

import java.util.ArrayList;

final class MeListAdapter extends ArrayAdapter<Integer> {
	
	MeFragment fragment;
	
	public MeListAdapter(MeFragment fragment, ArrayList<Integer> listItems) {
		
		// Resource id 0 is passed because getView inflates its own row layout.
		super(fragment.activity, 0, listItems);
		this.fragment = fragment;
		
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		
		// Recycled rows are reused, so the label and listener below are set on every call,
		// replacing those from the row's previous position.
		if (view == null) {
			
			LayoutInflater inflater = this.fragment.activity.getLayoutInflater();
			view = inflater.inflate(R.layout.plain_list_item, parent, false);
			
		}
		
		TextView textView = (TextView)view.findViewById(R.id.plain_list_item_textView);
		textView.setTypeface(MainActivity.appTypeface);
		
		switch (position) {
		
			case 0:
				
				textView.setText(R.string.intro_terms_of_service);
				view.setOnClickListener(new TermsOfServiceClickListener(this));
				break;
				
			case 1:
				
				textView.setText(R.string.intro_privacy_policy);
				view.setOnClickListener(new PrivacyPolicyClickListener(this));
				break;
				
			case 2:
				
				textView.setText(R.string.me_logout);
				view.setOnClickListener(new LogoutClickListener(this));
				break;
				
		}
		
		return view;
		
	}
	
}
