/*
 * Lists a product's user reviews, one row per group of review ids, under a header of the product's
 * average ratings and above a write-review footer. onCreate reads the Product argument, parses its
 * reviews-by-user data into id groups and keeps the review for each group's first id in the shared
 * list. onCreateView builds the header, footer and adapter. Tapping a row opens
 * ReviewsDetailsFragment with that row's whole id group. While resumed, a database-updated
 * broadcast starts ProductLoadTask through ReviewsReceiver.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ReviewsFragment extends ListFragment {

    private BroadcastReceiver receiver = new ReviewsReceiver(this);

    Category category;

    LinearLayout headerLayout;

    /**
     * Static, so it is shared by every instance; it holds one review per id group and is the list
     * that ReviewsListAdapter shows.
     */
    public static List<Review> reviews;

    Product product;

    Resources resources;

    ActionBarActivity activity;

    private SpannableString title;

    private LinearLayout footerLayout;

    private ReviewsListAdapter adapter;

    /**
     * Id groups built by loadReviews; a clicked list position minus one indexes into it.
     */
    private List<long[]> reviewIds;

    private ListView listView;

    private ProgressBar progressBar;

    public ReviewsFragment() {
    }

    /**
     * Builds the fragment with the product as its only argument, under the key that onCreate reads
     * back.
     */
    public static ReviewsFragment newInstance(Product product1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.fendalor.android.labdoorapp.Product", product1);

        ReviewsFragment fragment = new ReviewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    final List<Review> loadReviews() {
        // Also replaces reviewIds, which onListItemClick reads later.
        reviewIds = AppUtils.groupReviewIds(AppUtils.parseArray(product.getReviewsByUser()));
        List<Review> result = new ArrayList<Review>();
        if (reviewIds.size() <= 0) return result;
        for (long[] longs : reviewIds) {
            // Only each group's first id is looked up, so each group gives at most one row, and a
            // group with no matching review is skipped. Each group needs at least one id. Example:
            // groups [12, 15] and [20] look up reviews 12 and 20.
            long id = longs[0];
            for (Review review : product.getListReview()) {
                if (review.getIdObject() == id) {
                    result.add(review);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Fills the header with the product's average ratings. Unlike the details screen, all four
     * attribute rows are always filled, each labelled with the category's attribute name.
     */
    final void populateHeader(LinearLayout linearLayout) {
        LinearLayout layout = (LinearLayout) linearLayout.findViewById(R.id.reviews_list_header_overall);
        AppUtils.setupRatingRow(layout, null, product.getReviewsAvgOverallRating(), RatingStyle.primary, RatingStyle.secondary);
        layout = (LinearLayout) linearLayout.findViewById(R.id.reviews_list_header_attr_1);
        AppUtils.setupRatingRow(layout, category.getReviewAttribute1(), product.getReviewsAvgAttribute1(), RatingStyle.primary, RatingStyle.secondary);
        layout = (LinearLayout) linearLayout.findViewById(R.id.reviews_list_header_attr_2);
        AppUtils.setupRatingRow(layout, category.getReviewAttribute2(), product.getReviewsAvgAttribute2(), RatingStyle.primary, RatingStyle.secondary);
        layout = (LinearLayout) linearLayout.findViewById(R.id.reviews_list_header_attr_3);
        AppUtils.setupRatingRow(layout, category.getReviewAttribute3(), product.getReviewsAvgAttribute3(), RatingStyle.primary, RatingStyle.secondary);
        layout = (LinearLayout) linearLayout.findViewById(R.id.reviews_list_header_attr_4);
        AppUtils.setupRatingRow(layout, category.getReviewAttribute4(), product.getReviewsAvgAttribute4(), RatingStyle.primary, RatingStyle.secondary);

        // Uses listView, so onCreateView must assign it before calling this method.
        listView.invalidateViews();
    }

    @Override
    public final void onListItemClick(ListView listview, View view, int index, long l) {
        // Positions are shifted by one because of the list header
        long[] ids = reviewIds.get(index - 1);
        // Example: the first review row is at position 1, so it opens reviewIds.get(0). The footer
        // is not selectable, so it never arrives here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.fendalor.android.labdoorapp.Product", product);
        // The keys match the ones ReviewsDetailsFragment.onCreate reads; the whole id group is
        // passed so the details screen lists every review in it.
        bundle.putLongArray("com.fendalor.android.labdoorapp.ReviewsListItemCLicked", ids);
        ReviewsDetailsFragment fragment = new ReviewsDetailsFragment();
        fragment.setArguments(bundle);
        AppUtils.changeToFragment(activity, fragment, "ReviewsFragment");
    }

    final void setupAdapter() {
        // Nothing to show until the activity and the list view exist
        if (activity == null || listView == null) {
            return;
        }

        // If there is no adapter attached, create a new one
        if (getListAdapter() == null) {
            // An empty reviews list still gets an adapter, so the header and footer stay on
            // screen.
            adapter = new ReviewsListAdapter(this, reviews);
            setListAdapter(adapter);
        }
        // Otherwise, refresh the list
        else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        activity = (ActionBarActivity) getActivity();
        resources = activity.getResources();

        // Upper-cased with Locale.US, independent of the device locale, then styled with
        // MainActivity.fontHelper.
        this.title = new SpannableString(resources.getString(R.string.reviews_title).toUpperCase(Locale.US));
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setHasOptionsMenu(true);
        // Retained across configuration changes, so onCreate and loadReviews run once per
        // fragment.
        setRetainInstance(true);

        product = (Product) getArguments().getSerializable("com.fendalor.android.labdoorapp.Product");
        category = product.getCategory();

        reviews = loadReviews();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.clear();
        menuInflater.inflate(R.menu.reviews_menu_with_plus_icon, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // a retained fragment outlives its activity: take the current one
        activity = (ActionBarActivity) getActivity();
        View view = layoutInflater.inflate(R.layout.default_list_layout, viewGroup, false);

        progressBar = (ProgressBar) view.findViewById(R.id.default_list_layout_progressBar);
        progressBar.setVisibility(View.GONE);

        // Found before populateHeader runs, because that method invalidates this list's views.
        listView = (ListView) view.findViewById(android.R.id.list);

        headerLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.reviews_list_header, null);
        populateHeader(headerLayout);

        // The footer's write-review button opens the same review form as the menu icon.
        footerLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.reviews_list_footer_add_review, null);
        TextView writeReviewButton = (TextView) footerLayout.findViewById(R.id.reviews_write_review_button);
        writeReviewButton.setOnClickListener(new WriteReviewClickListener(this));

        // Header and footer are added before setupAdapter sets the adapter, as older ListView
        // versions require; false keeps both from being clickable rows.
        listView.addHeaderView(headerLayout, null, false);
        listView.addFooterView(footerLayout, null, false);
        listView.setDivider(null);

        setupAdapter();

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.reviews_create_reviews_icon_menu:
                AppUtils.changeToFragment(activity, ReviewWriteFragment.newInstance(product, category), "ReviewsFragment");
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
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

        // For a slug abc, the screen name sent is /report/abc/user-reviews.
        FendaLorApp.getTracker().set("&cd", String.format("/report/%s/user-reviews", product.getNameSlug()));
        FendaLorApp.getTracker().send(MapBuilder.createAppView().build());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
