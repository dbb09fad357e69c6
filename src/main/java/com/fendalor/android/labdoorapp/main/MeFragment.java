/*
 * Shows the account screen as a fixed three-row list, and MeListAdapter maps the rows to terms of
 * service, privacy policy and logout. onCreate builds the upper-cased title and the row list once,
 * and onCreateView binds them to a fresh ListView. onResume reapplies the title each time the
 * fragment returns to the foreground.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;

import java.util.ArrayList;
import java.util.Locale;

public final class MeFragment extends Fragment {
	
	/**
	 * MeListAdapter and its row listeners use this as their context.
	 */
	android.support.v7.app.ActionBarActivity activity;
	
	private Resources resources;
	private SpannableString titleSpan;
	private ArrayList<Integer> listItems;
	private ListView listView;
	private ProgressBar progressBar;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.activity = (android.support.v7.app.ActionBarActivity)this.getActivity();
		
		this.resources = this.activity.getResources();
		this.titleSpan = new SpannableString(this.resources.getString(R.string.me).toUpperCase(Locale.US));
		// The span runs from 0 to the string's length, so the whole title uses the shared font
		// helper.
		this.titleSpan.setSpan(MainActivity.fontHelper, 0, this.titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		this.listItems = new ArrayList<Integer>();
		
		// The values serve only as row placeholders; MeListAdapter chooses each row's content by
		// position.
		this.listItems.add(0);
		this.listItems.add(1);
		this.listItems.add(2);
		
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.default_list_layout, container, false);
		
		this.progressBar = (ProgressBar)rootView.findViewById(R.id.default_list_layout_progressBar);
		// The shared list layout includes a progress bar, which is hidden here because the rows
		// are static.
		this.progressBar.setVisibility(View.GONE);
		
		this.listView = (ListView)rootView.findViewById(android.R.id.list);
		this.listView.setAdapter(new MeListAdapter(this, this.listItems));
		
		return rootView;
		
	}
	
	@Override
	public final void onResume() {
		
		super.onResume();
		this.activity.getSupportActionBar().setTitle(this.titleSpan);
		
	}
	
	@Override
	public final void onStart() {
		
		super.onStart();
		FendaLorApp.getTracker().set("&cd", "/me");
		FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
		
	}
	
}
