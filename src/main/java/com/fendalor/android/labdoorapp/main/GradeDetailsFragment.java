/*
 * Shows a product's grade breakdown: the total grade as an animated progress circle with its
 * letter in the grade's color, plus five bars (label, purity, nutrition, safety, efficacy) whose
 * widths scale with each score out of 10. onCreate reads the Product from the arguments and builds
 * the GradeColor objects and one shared grow animation. Because the fragment is retained, that
 * state outlives activity recreation, while onCreateView rebuilds the views from it. The options
 * menu adds a buy action that opens BuyItNowFragment. onResume sets the action bar title, and
 * onStart reports a screen view to the analytics tracker.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.support.v4.rating.RatingStyle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.utils.GradeColor;
import com.fendalor.android.labdoorapp.utils.ProgressAnimation;
import com.fendalor.android.labdoorapp.utils.ProgressCircleView;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.Locale;
import java.util.Objects;

/**
 * Shows the grade breakdown of a product.
 */
public final class GradeDetailsFragment extends Fragment {

	private ImageView efficacyBar;
	private FrameLayout gradeContainer;
	private ImageView labelBar;
	private SpannableString title;
	private android.support.v7.app.ActionBarActivity activity;
	private ProgressCircleView gradeBar;
	/**
	 * Each GradeColor turns one grade into the color, letter or background drawable used by
	 * onCreateView; all six are built once in onCreate.
	 */
	private GradeColor totalGrade;
	private GradeColor labelGrade;
	private GradeColor purityGrade;
	private GradeColor nutritionGrade;
	private GradeColor safetyGrade;
	private GradeColor efficacyGrade;
	private ImageView nutritionBar;
	private ImageView purityBar;
	private TextView gradeScore;
	private ImageView safetyBar;
	private Product product;
	private Resources resources;
	private ScaleAnimation growAnimation;

	/**
	 * Factory method: creates a new {@link GradeDetailsFragment} instance.
	 */
	public static GradeDetailsFragment newInstance(Product product) {
		Bundle args = new Bundle();
		// onCreate reads the product back under this same key, so the two strings must stay
		// identical; Product has to be Serializable to go into the Bundle.
		args.putSerializable("com.fendalor.android.labdoorapp.Product", product);

		GradeDetailsFragment fragment = new GradeDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the host to be an ActionBarActivity; onResume relies on its support
		// action bar.
		activity = (android.support.v7.app.ActionBarActivity) getActivity();
		resources = activity.getResources();
		// Upper-casing with Locale.US keeps the result the same on every device locale, for
		// example where a Turkish locale would map i differently.
		title = new SpannableString(resources.getString(R.string.report_grade_details).toUpperCase(Locale.US));
		title.setSpan(MainActivity.fontHelper, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setHasOptionsMenu(true);
		// A retained fragment does not get onCreate again after a configuration change, so the
		// product, grade colors and animation built below persist while the views are recreated.
		setRetainInstance(true);

		// getArguments() is null if the fragment was not made through newInstance, and the cast
		// and the getters below would then fail.
		product = (Product) getArguments().getSerializable("com.fendalor.android.labdoorapp.Product");

		totalGrade = new GradeColor(product.getGradeTotal());
		labelGrade = new GradeColor(product.getGradeLabel());
		purityGrade = new GradeColor(product.getGradePurity());
		nutritionGrade = new GradeColor(product.getGradeNutrition());
		safetyGrade = new GradeColor(product.getGradeSafety());
		efficacyGrade = new GradeColor(product.getGradeEfficacy());

		// Scales X from 0 to 1 while Y stays at 1, so bars grow from their left edge over 1000 ms;
		// setFillAfter keeps the full width once it ends.
		growAnimation = new ScaleAnimation(0, 1, 1, 1);
		growAnimation.setDuration(1000);
		growAnimation.setFillAfter(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops items already added by the activity or other fragments, so only the
		// items of main_menu_with_buy_icon remain.
		menu.clear();
		inflater.inflate(R.menu.main_menu_with_buy_icon, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// a retained fragment outlives its activity: take the current one
		activity = (android.support.v7.app.ActionBarActivity) getActivity();
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_grade_details, container, false);
		ViewGroup root = (ViewGroup) view;
		AppUtils.applyTypeface(root, MainActivity.appTypeface);

		gradeContainer = (FrameLayout) view.findViewById(R.id.grade_detail_grade_container);

		// The circle is built in code in the total grade's color and inserted at index 0, so it is
		// drawn beneath the container's existing children, which a FrameLayout draws on top.
		gradeBar = new ProgressCircleView(activity, totalGrade.getColor());
		// The total grade reaches ProgressAnimation as a float by parsing its string form; a grade
		// whose toString is not a plain number would throw NumberFormatException here.
		gradeBar.setAnimation(new ProgressAnimation(
			Objects.requireNonNull(gradeBar),
			10.0F,
			Float.parseFloat(product.getGradeTotal().toString()),
			2000));
		gradeContainer.addView(gradeBar, 0);

		gradeScore = (TextView) view.findViewById(R.id.grade_detail_grade_score);
		gradeScore.setText(totalGrade.getLetter());
		gradeScore.setTextColor(totalGrade.getColor());

		labelBar = (ImageView) view.findViewById(R.id.grade_detail_label_imageView);
		// Width is ceil(gradeBarWidth * grade / 10), so a 0 to 10 grade gives that share of the
		// full bar: with a width of 200 and a grade of 7.35 the bar is 147 pixels; ceil gives any
		// grade above 0 at least one pixel, and grades above 10 overrun the full width.
		labelBar.setLayoutParams(new FrameLayout.LayoutParams(
			(int) Math.ceil(RatingStyle.gradeBarWidth * product.getGradeLabel().doubleValue() / 10.0),
			RatingStyle.gradeBarHeight));

		purityBar = (ImageView) view.findViewById(R.id.grade_detail_purity_imageView);
		purityBar.setLayoutParams(new FrameLayout.LayoutParams(
			(int) Math.ceil(RatingStyle.gradeBarWidth * product.getGradePurity().doubleValue() / 10.0),
			RatingStyle.gradeBarHeight));

		nutritionBar = (ImageView) view.findViewById(R.id.grade_detail_nutrition_imageView);
		nutritionBar.setLayoutParams(new FrameLayout.LayoutParams(
			(int) Math.ceil(RatingStyle.gradeBarWidth * product.getGradeNutrition().doubleValue() / 10.0),
			RatingStyle.gradeBarHeight));

		safetyBar = (ImageView) view.findViewById(R.id.grade_detail_safety_imageView);
		safetyBar.setLayoutParams(new FrameLayout.LayoutParams(
			(int) Math.ceil(RatingStyle.gradeBarWidth * product.getGradeSafety().doubleValue() / 10.0),
			RatingStyle.gradeBarHeight));

		efficacyBar = (ImageView) view.findViewById(R.id.grade_detail_efficacy_imageView);
		efficacyBar.setLayoutParams(new FrameLayout.LayoutParams(
			(int) Math.ceil(RatingStyle.gradeBarWidth * product.getGradeEfficacy().doubleValue() / 10.0),
			RatingStyle.gradeBarHeight));

		// The background drawable comes from each sub-grade, so every bar is tinted by its own
		// score and not by the total.
		labelBar.setBackgroundResource(labelGrade.getDrawableRes());
		purityBar.setBackgroundResource(purityGrade.getDrawableRes());
		nutritionBar.setBackgroundResource(nutritionGrade.getDrawableRes());
		safetyBar.setBackgroundResource(safetyGrade.getDrawableRes());
		efficacyBar.setBackgroundResource(efficacyGrade.getDrawableRes());

		// All five bars share one animation instance, so they grow together and finish at the same
		// moment.
		labelBar.setAnimation(growAnimation);
		purityBar.setAnimation(growAnimation);
		nutritionBar.setAnimation(growAnimation);
		safetyBar.setAnimation(growAnimation);
		efficacyBar.setAnimation(growAnimation);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result;
		switch (menuItem.getItemId()) {
			case R.id.report_buy_icon_menu:
				// The buy icon replaces this screen with BuyItNowFragment for the product's id,
				// passing this fragment's name as the tag.
				Fragment fragment = BuyItNowFragment.newInstance(product.getIdObject());
				AppUtils.changeToFragment(activity, fragment, "GradeDetailsFragment");
				result = true;
				break;
			default:
				// Other items go to the superclass, which leaves them to the activity or other
				// handlers.
				result = super.onOptionsItemSelected(menuItem);
				break;
		}
		return result;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume so it comes back when the user returns here from a
		// later screen.
		activity.getSupportActionBar().setTitle(title);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Send a screen view.
		FendaLorApp.getTracker().set("&cd", String.format("/report/%s/ratings", product.getNameSlug()));
		FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}
}
