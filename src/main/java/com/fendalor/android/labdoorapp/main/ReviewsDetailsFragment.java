/*
 * Shows the reviews of one id group chosen on ReviewsFragment. onCreate matches the passed ids
 * against the Product argument's reviews, stores them in the shared list and takes the first one,
 * whose ratings fill the header. onCreateView adds that header and hands the list to
 * ReviewsDetailsAdapter. While resumed, ReviewsDetailsReceiver answers database-updated broadcasts
 * with LoadReviewsDetailsTask, which replaces the list and the first review and calls
 * populateHeader and setupAdapter again.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.content.AppUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.rating.RatingStyle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.analytics.tracking.android.MapBuilder;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ReviewsDetailsFragment extends ListFragment {

    /**
     * Static, so it is shared by every instance: the adapter reads its size for the last-row
     * divider, and LoadReviewsDetailsTask replaces it after a reload.
     */
    public static List<Review> reviews;

    private Category category;

    /**
     * Source of the header ratings and of the user and product ids that LoadReviewsDetailsTask
     * reloads by; both onCreate and that task set it to element 0.
     */
    Review firstReview;

    /**
     * Kept so that LoadReviewsDetailsTask can refill the header after a reload.
     */
    LinearLayout headerLayout;

    /**
     * Ids passed in for the clicked row; their order sets the order of the list.
     */
    private long[] reviewIds;

    private SpannableString title;

    private BroadcastReceiver receiver = new ReviewsDetailsReceiver(this);

    private ListView listView;

    private ProgressBar progressBar;

    private ReviewsDetailsAdapter adapter;

    private Product product;

    Resources resources;

    ActionBarActivity activity;

    public ReviewsDetailsFragment() {
    }

    /**
     * The overall row is always filled and has no label. Each attribute row is filled, with the
     * category's matching attribute name, only when its rating is above zero. Otherwise it is
     * hidden, so a review with rating 3 equal to 0 loses the third row.
     */
    void populateHeader(LinearLayout layout) {
        AppUtils.setupRatingRow((LinearLayout)
                layout.findViewById(R.id.reviews_list_header_overall),
                null,
                firstReview.getRatingOverall(),
                RatingStyle.primary, RatingStyle.secondary);
        LinearLayout layout1 = (LinearLayout) layout.findViewById(R.id.reviews_list_header_attr_1);
        if (firstReview.getRating1() > 0) {
            AppUtils.setupRatingRow(layout1,
                    category.getReviewAttribute1(),
                    firstReview.getRating1(),
                    RatingStyle.primary, RatingStyle.secondary);
        } else {
            layout1.setVisibility(View.GONE);
        }
        LinearLayout layout2 = (LinearLayout) layout.findViewById(R.id.reviews_list_header_attr_2);
        if (firstReview.getRating2() > 0) {
            AppUtils.setupRatingRow(layout2,
                    category.getReviewAttribute2(),
                    firstReview.getRating2(),
                    RatingStyle.primary, RatingStyle.secondary);
        } else {
            layout2.setVisibility(View.GONE);
        }
        LinearLayout layout3 = (LinearLayout) layout.findViewById(R.id.reviews_list_header_attr_3);
        if (firstReview.getRating3() > 0) {
            AppUtils.setupRatingRow(layout3,
                    category.getReviewAttribute3(),
                    firstReview.getRating3(),
                    RatingStyle.primary, RatingStyle.secondary);
        } else {
            layout3.setVisibility(View.GONE);
        }
        LinearLayout layout4 = (LinearLayout) layout.findViewById(R.id.reviews_list_header_attr_4);
        if (firstReview.getRating4() > 0) {
            AppUtils.setupRatingRow(layout4,
                    category.getReviewAttribute4(),
                    firstReview.getRating4(),
                    RatingStyle.primary, RatingStyle.secondary);
        } else {
            layout4.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves each id, in argument order, to the first review in the product's list with that
     * object id. An id with no match is skipped, and a repeated id adds the same review twice.
     * Example: ids {7, 3} give review 7 and then review 3, whatever their order in the product.
     */
    private List<Review> loadReviews() {
        List<Review> result = new ArrayList();
        for (int i = 0; i < reviewIds.length; i++) {
            long id = reviewIds[i];
            for (Review review : product.getListReview()) {
                if (review.getIdObject() == id) {
                    result.add(review);
                    break;
                }
            }
        }
        return result;
    }

    final void setupAdapter() {
        // Does nothing until the fragment is attached and onCreateView has found the list view.
        if ((getActivity() == null) || (listView == null)) {
            Log.i("ReviewsDetailsFragment", "setupAdapter first if is null");
            return;
        }
        // An empty list detaches the adapter instead of showing an empty one.
        if (!reviews.isEmpty()) {
            // If there is no adapter attached, create a new one
            if (getListAdapter() == null) {
                adapter = new ReviewsDetailsAdapter(this, reviews);
                setListAdapter(adapter);
            }
            // Otherwise, refresh the list
            else {
                adapter.notifyDataSetChanged();
            }
        } else {
            setListAdapter(null);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        activity = (ActionBarActivity) getActivity();
        resources = activity.getResources();

        // Upper-cased with Locale.US so the case mapping does not depend on the device locale,
        // then styled over its whole length with MainActivity.fontHelper.
        this.title = new SpannableString(resources.getString(R.string.reviews_title).toUpperCase(Locale.US));
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setHasOptionsMenu(true);
        // A retained instance keeps its fields across configuration changes, so this method and
        // the loading below run once per fragment, not once per activity.
        setRetainInstance(true);

        // These keys must match the ones ReviewsFragment.onListItemClick puts in the bundle.
        product = (Product) getArguments().getSerializable("com.fendalor.android.labdoorapp.Product");
        category = product.getCategory();

        reviewIds = getArguments().getLongArray("com.fendalor.android.labdoorapp.ReviewsListItemCLicked");

        reviews = loadReviews();
        // Requires at least one id to match a review of the product; an empty result makes get(0)
        // throw.
        firstReview = reviews.get(0);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clears the items that are already in the menu, so only this screen's menu shows.
        menu.clear();
        menuInflater.inflate(R.menu.reviews_menu_with_plus_icon, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // a retained fragment outlives its activity: take the current one
        activity = (ActionBarActivity) getActivity();
        View view = layoutInflater.inflate(R.layout.default_list_layout, viewGroup, false);

        progressBar = (ProgressBar) view.findViewById(R.id.default_list_layout_progressBar);
        // The reviews are already loaded in onCreate, so the progress bar stays hidden.
        progressBar.setVisibility(View.GONE);

        listView = (ListView) view.findViewById(android.R.id.list);

        headerLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.reviews_list_header, null);
        populateHeader(headerLayout);

        // Added before setupAdapter sets the adapter, as older ListView versions require; false
        // makes the header unselectable.
        listView.addHeaderView(headerLayout, null, false);
        // Rows draw their own divider view, so the list's divider is removed.
        listView.setDivider(null);

        setupAdapter();

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.reviews_create_reviews_icon_menu:
                AppUtils.changeToFragment(activity, ReviewWriteFragment.newInstance(product, category), "ReviewsDetailsFragment");
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume, so broadcasts sent while the fragment is paused
        // are not received.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.reviews_create_reviews_icon_menu);
        Drawable icon = menuItem.getIcon();
        // SRC_IN keeps the icon's shape and alpha but paints it white.
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        menuItem.setIcon(icon);
    }

    @Override
    public final void onResume() {
        super.onResume();
        activity.getSupportActionBar().setTitle(title);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated"));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // "&cd" is the Google Analytics screen-name field; for a slug abc, the next line sends the
        // screen /report/abc/user-reviews-detail.
        FendaLorApp.getTracker().set("&cd", String.format("/report/%s/user-reviews-detail", product.getNameSlug()));
        FendaLorApp.getTracker().send(MapBuilder.createAppView().build());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
