package com.fendalor.android.labdoorapp.main;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.User;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment to follow a category. Follows it, or un-follows it, depending on
 * current state.
 *
 */
public final class CategoryFollowFragment extends Fragment {
	/**
	 * Reference to the current {@link User} object
	 */
	User user;
	
	/**
	 * Reference to the activity holding the fragment
	 */
	android.support.v7.app.ActionBarActivity activity;
	
	/**
	 * Reference to the fragment itself
	 */
	Fragment fragment;
	
	/**
	 * Reference to the {@link Category} object about to be followed by the
	 * {@link User} object.
	 */
	Category category;
	
	/**
	 * Reference to the list of {@link Category} objects the {@link User} is
	 * following. It is used to check if the {@link User} is following this
	 * category.
	 */
	List<Category> followingCategories;
	
	/**
	 * Variable holding the fragment's UiLifecycleHelper information for 
	 * the Facebook API.
	 */
	UiLifecycleHelper lifecycleHelper;
	
	/**
	 * Variable storing the category id to get from the database
	 */
	private long categoryId;
	
	/**
	 * Reference to the text view that shows the category's vote count
	 */
	TextView countView;
	
	/**
	 * Resources object. Used to get information when necessary
	 */
	private Resources resources;
	
	/**
	 * Variable used to store whether the user is following this category or
	 * not
	 */
	boolean following;
	
	/**
	 * Variable used to store whether the user is following this category or
	 * not, as a check box in this fragment's layout
	 */
	CheckBox followCheckBox;
	
	/**
	 * Variable used to store whether the user is following this category or
	 * not, as a text view in an "Action bar button"
	 */
	private TextView followButton;
	
	/**
	 * Reference to the title to be shown in the fragment
	 */
	private SpannableString title;
	
	/**
	 * Reference to the image button on the fragment to share the category 
	 * on Facebook
	 */
	private ImageView facebookShareButton;
	
	/**
	 * Reference to the image button on the fragment to share on Twitter
	 */
	private ImageView twitterShareButton;
	
	/**
	 * Static method passing the arguments to the fragment it invokes
	 * 
	 * @param categoryId long. The id of the category to follow
	 * @return CategoryFollowFragment. The instance to follow the category
	 */
	public static CategoryFollowFragment newInstance(
			final long categoryId) {
		// The id is kept in the arguments bundle so it survives the fragment being recreated.
		// onCreate reads it back under the same key.
		Bundle args = new Bundle();
		args.putLong("com.fendalor.android.labdoorapp.Category", categoryId);
		CategoryFollowFragment frag = new CategoryFollowFragment();
		frag.setArguments(args);
		return frag;
	}
	
	/**
	 * Method to build the list of categories the user is following
	 */
	private void loadFollowingCategories() {
		// Save the user's categories for later use
		this.followingCategories = new ArrayList<Category>();
		// The list is rebuilt from scratch on each call, so entries never double up.
		for (UserCategoryFollow follow: this.user.getListCategoryFollowing()) {
			this.followingCategories.add(follow.getCategory());
		}
	}
	
	/**
	 * Method to update the visual representation of the "following" state 
	 * on both follow objects, checkbox and button. Also updates the aux
	 * variable.
	 * 
	 * @param following Whether the user is now following the category
	 */
	void updateFollowState(final boolean following) {
		// The state is stored first, so FollowClickListener reads the new value on the next click.
		// followCheckBox (set in onCreateView) and followButton (set in onCreateOptionsMenu) must
		// both exist before this runs.
		this.following = following;
		if ( this.following ) {
			this.followCheckBox.setText(
					this.resources
					.getString(R.string.category_follow_follow_checkbox_checked));
			this.followCheckBox.setTextColor(
					this.resources.getColor(
							R.color.main_action_bar_background));
			this.followButton.setText(
					this.resources
					.getString(R.string.category_follow_follow_checkbox_checked));
		} else {
			this.followCheckBox.setText(
					this.resources
					.getString(
							R.string.category_follow_follow_checkbox_unchecked));
			this.followCheckBox.setTextColor(
					this.resources.getColor(
							R.color.main_action_bar_textColor));
			this.followButton.setText(
					this.resources
					.getString(
							R.string.category_follow_menu_item_follow_button_text));
		}
		this.followButton.invalidate();
	}
	
	public void onActivityResult(
			final int requestCode,
			final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results come back as an activity result. Passing them on lets the helper match the
		// pending call tracked on share and report to ShareDialogCallback.
		this.lifecycleHelper.onActivityResult(
				requestCode,
				resultCode,
				data,
				new ShareDialogCallback(this));
	}
	
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keep a reference to the activity
		this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
		this.fragment = this;
		
		// Initialize the Facebook lifecycle helper, used to track pending 
		// dialog calls
		this.lifecycleHelper =
				new UiLifecycleHelper(
						this.activity,
						new SessionStatusCallback(this));
		// The helper gets the saved state, so a dialog call pending before recreation can be found
		// again.
		this.lifecycleHelper.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Retained, so onCreate runs once across configuration changes, while onCreateView runs
		// again with each new view.
		setRetainInstance(true);
		this.resources = this.activity.getResources();
		Bundle args = getArguments();
		this.categoryId =
				args.getLong("com.fendalor.android.labdoorapp.Category");
	}
	
	public void onCreateOptionsMenu(
			final Menu menu,
			final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The menu is cleared first so items added by the activity or an earlier fragment do not
		// stay next to this menu.
		menu.clear();
		inflater.inflate(R.menu.fragment_category_follow_menu, menu);
		MenuItem item = menu.findItem(
				R.id.category_follow_follow_menuItem);
		this.followButton = (TextView) MenuItemCompat.getActionView(item);
		this.followButton
			.setOnClickListener(new FollowClickListener(this));
		this.followButton.setText(
				this.resources
				.getString(
						R.string.category_follow_menu_item_follow_button_text));
		this.followButton.setTextColor(
				this.resources.getColor(
						R.color.submit_button_enabled_textColor));
		
		// Defines whether the followButton is displayed as following or not
		// following
		updateFollowState(this.following);
		
		// The listener is attached here and not in onCreateView. The setChecked(true) done there
		// for an already-followed category therefore does not count as a new follow.
		this.followCheckBox
			.setOnCheckedChangeListener(new FollowCheckedChangeListener(this));
	}
	
	public View onCreateView(final LayoutInflater inflater, 
			final ViewGroup container,
			final Bundle savedInstanceState) {
		// a retained fragment outlives its activity: take the current one
		this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
		
		// Load the category from the database
		this.category = DatabaseLoader.findCategoryById(this.categoryId);
		
		// Construct the font & title
		this.title = new SpannableString(
				this.category.getDescription().toUpperCase(Locale.US));
		// The title was upper-cased with Locale.US, so its letters do not depend on the device
		// language.
		this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Get a reference to the user
		this.user = AppUtils.getCurrentUser(this.activity);
		
		// Obtain the list of categories the user is following
		loadFollowingCategories();
		
		// Determine whether the user is already following the category
		this.following =
				AppUtils.containsCategory(
						this.category,
						this.followingCategories);
		
		// Get a reference to the main view
		View view = inflater.inflate(R.layout.fragment_category_follow,
				container, false);
		
		// Set the number of votes
		this.countView =
				(TextView) view.findViewById(
						R.id.category_follow_number);
		// getCountVotes() must not be null. This text is later parsed as a long when the user
		// follows or unfollows.
		this.countView.setText(this.category.getCountVotes().toString());
		this.followCheckBox =
				(CheckBox) view.findViewById(
						R.id.category_follow_follow_checkBox);
		// Only an existing follow checks the box; otherwise the layout's default state stays.
		if ( this.following ) {
			this.followCheckBox.setChecked(true);
		}
		// Facebook sharing button
		this.facebookShareButton =
				(ImageView) view.findViewById(
						R.id.category_follow_share_fb_imageView);
		this.facebookShareButton
			.setOnClickListener(new FacebookShareClickListener(this));
		// Twitter sharing button
		this.twitterShareButton =
				(ImageView) view.findViewById(
						R.id.category_follow_share_twitter_imageView);
		this.twitterShareButton
			.setOnClickListener(new TwitterShareClickListener(this));
		return view;
	}
	
	public void onDestroy() {
		super.onDestroy();
		this.lifecycleHelper.onDestroy();
	}
	
	public void onPause() {
		super.onPause();
		this.lifecycleHelper.onPause();
	}
	
	public void onResume() {
		super.onResume();
		this.lifecycleHelper.onResume();
		// The title is set on every resume, not once, so it shows again whenever this fragment
		// comes back to the front.
		this.activity
			.getSupportActionBar().setTitle(this.title);
	}
	
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		this.lifecycleHelper.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onStop leaves category null. The next start then only reloads it and sends no view to
		// Analytics; the first start after onCreateView does send one.
		if ( this.category != null ) {
			// Record the view in Analytics
			FendaLorApp.getTracker().set(
					"&cd",
					String.format(
							"/rankings/upcoming/%s",
							this.category.getDescriptionSlug()
							)
					);
			// Sends an app view under the screen name just set.
			FendaLorApp.getTracker()
				.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
		} else {
			this.category = DatabaseLoader.findCategoryById(this.categoryId);
		}
	}
	
	/**
	 * Upon stopping, clean up a bit
	 */
	public void onStop() {
		super.onStop();
		// user and followingCategories are rebuilt only in onCreateView. Only category is
		// restored, by onStart.
		this.category = null;
		if ( this.followingCategories != null ) {
			// This list is the copy built in loadFollowingCategories, not the user's own follow
			// list.
			this.followingCategories.clear();
			this.followingCategories = null;
		}
		this.user = null;
	}
}
