/*
 * Shows one page of ranking categories, chosen by the listType argument, with a follow-all
 * checkbox above the list. onResume starts a LoadCategoriesTask unless the loading flag is already
 * set, and setLoading clears that flag. The static helpers fill followedCategories from the user's
 * follow records, add single follows, and switch the checkbox between its follow-all and
 * all-followed states. onStop drops the lists, the user and the adapter, so that data is rebuilt
 * by the next load.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.util.ArrayList;
import java.util.List;

public final class RankingCategoriesFragment extends android.support.v4.app.ListFragment {
	
	android.support.v7.app.ActionBarActivity activity;
	
	ProgressBar progressBar;
	
	CheckBox followAllCheckBox;
	User user;
	private CategoryListAdapter categoryAdapter;
	
	List<Category> categories;
	List<Category> followedCategories;
	/**
	 * Page index from the arguments: 0 or 1, as created by RankingsPagerAdapter.
	 */
	int listType;
	/**
	 * Guards onResume against starting a second load while one is still running.
	 */
	boolean loading = false;
	int selectedPosition = -1;
	
	public static RankingCategoriesFragment newInstance(int position) {
		
		Bundle arguments = new Bundle();
		// Key that onCreate reads back into listType.
		arguments.putInt("com.fendalor.android.labdoorapp.RankingCategoriesList", position);
		
		RankingCategoriesFragment fragment = new RankingCategoriesFragment();
		fragment.setArguments(arguments);
		
		return fragment;
		
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.activity = (android.support.v7.app.ActionBarActivity)this.getActivity();
		
		this.listType = this.getArguments().getInt("com.fendalor.android.labdoorapp.RankingCategoriesList");
		// Not retained, so a configuration change creates a fresh instance that reads listType
		// from the arguments again.
		this.setRetainInstance(false);

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		LinearLayout rootView = (LinearLayout)inflater.inflate(R.layout.default_list_layout, container, false);

		this.progressBar = (ProgressBar)rootView.findViewById(R.id.default_list_layout_progressBar);
		
		LinearLayout followAllLayout = (LinearLayout)inflater.inflate(R.layout.ranking_follow_all, container, false);
		this.followAllCheckBox = (CheckBox)followAllLayout.findViewById(R.id.rankings_follow_all_checkBox);
		// Index 0 places the follow-all row above every existing child of the root layout.
		rootView.addView(followAllLayout, 0);
		
		return rootView;

	}
	
	@Override
    public final void onViewCreated(View view,Bundle savedInstance) {
		
		super.onViewCreated(view, savedInstance);
		
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

	}

	@Override
	public final void onPause() {

		super.onPause();

	}

	@Override
	public final void onResume() {

		super.onResume();
		
		if (!this.loading) {
			
			this.loading = true;
			new LoadCategoriesTask(this, (byte) 0).execute();
			
		}
		
	}

	@Override
	public final void onStart() {

		super.onStart();

	}

	@Override
	public final void onStop() {

		super.onStop();
		
		// The lists are cleared and nulled, and the adapter that wraps them is removed below.
		if (this.categories != null) {
			
			this.categories.clear();
			this.categories = null;
			
		}
		
		if (this.followedCategories != null) {
			
			this.followedCategories.clear();
			this.followedCategories = null;
			
		}
		
		this.user = null;
		this.setListAdapter(null);
		
	}
	
	final void refreshCategories() {
		
		// Requires categories to be loaded; an empty list removes the adapter.
		if (!this.categories.isEmpty()) {

			// The first non-empty load creates the adapter, and later loads only send a change
			// notification. After onStop removes the adapter, the next load builds a new one
			// around the new list.
			if (this.getListAdapter() == null) {
				
				this.categoryAdapter = new CategoryListAdapter(this, this.categories);
				this.setListAdapter(this.categoryAdapter);
				
			} else {

				this.categoryAdapter.notifyDataSetChanged();

			}

		} else {

			this.setListAdapter(null);

		}
		
	}
	
	final void markAllFollowed() {
		
		// With the listener removed and the box disabled, the box can't be toggled once everything
		// is followed; only updateFollowAllCheckBox enables it again.
		this.followAllCheckBox.setOnClickListener(null);
		this.followAllCheckBox.setEnabled(false);
		this.followAllCheckBox.setChecked(true);
		this.followAllCheckBox.setText(this.activity.getResources().getString(R.string.rankings_categories_unfollow_all));
		this.followAllCheckBox.setTextColor(this.activity.getResources().getColor(R.color.main_action_bar_background));
		
	}
	
	static void followCategory(RankingCategoriesFragment fragment, Category category) {
		
		// Records the follow in memory on both the user and followedCategories, then persists it
		// through DatabaseLoader.
		UserCategoryFollow following = new UserCategoryFollow(null, fragment.user.getIdObject(), category.getIdObject());
		fragment.user.getListCategoryFollowing().add(following);
		fragment.followedCategories.add(category);
		DatabaseLoader.addCategoryFollow(following);
		
	}
	
	// Always clears the loading flag, whatever value is passed
	static void setLoading(RankingCategoriesFragment fragment, boolean loading) {
		
		fragment.loading = false;
		
	}
	
	static void updateFollowAllCheckBox(RankingCategoriesFragment fragment) {
		
		// containsAll is true for an empty categories list, which therefore shows the all-followed
		// state. For example, 3 categories with 2 followed enables the follow-all box.
		if (fragment.followedCategories.containsAll(fragment.categories)) {
			
			fragment.markAllFollowed();
			
		} else {
			
			fragment.followAllCheckBox.setOnClickListener(new FollowAllClickListener(fragment, (byte) 0));
			fragment.followAllCheckBox.setEnabled(true);
			fragment.followAllCheckBox.setChecked(false);
			fragment.followAllCheckBox.setText(fragment.activity.getResources().getString(R.string.rankings_categories_follow_all));
			fragment.followAllCheckBox.setTextColor(fragment.activity.getResources().getColor(R.color.main_action_bar_textColor));
			
		}
		
	}
	
	static void loadFollowedCategories(RankingCategoriesFragment fragment) {
		
		// Rebuilt from scratch, one category per follow record, with duplicates kept.
		fragment.followedCategories = new ArrayList<Category>();
		
		for (UserCategoryFollow following : fragment.user.getListCategoryFollowing()) {
			
			fragment.followedCategories.add(following.getCategory());
			
		}
		
	}

}
