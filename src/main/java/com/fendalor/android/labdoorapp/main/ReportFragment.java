/*
 * Shows one product's report. onCreate reads the product id and builds the action-bar title.
 * onCreateView loads the user and product from the database, then builds the image pager, page
 * indicator, grade circle, like and dislike buttons, two ranking circles, review count and five
 * option rows. Each part is wired to a listener that reads this fragment's package-visible fields
 * at click time. onDestroyView sets the product, category and pager to null, so these listeners,
 * the buy menu item and onStart's analytics all rely on the product that onCreateView loaded.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.labdoorapp.utils.GradeColor;
import com.fendalor.android.labdoorapp.utils.ProgressAnimation;
import com.fendalor.android.labdoorapp.utils.ProgressCircleView;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislike;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Contains the headline information about the product (product pictures, product name, summary grade,
 * rankings, how many reviews the product has, and whether or not the user likes the product)
 */
public final class ReportFragment extends Fragment {

    /**
     * Read from the arguments in onCreate, and the only input used to look up the product.
     */
    private long productId;
    private boolean initialized = false;

    // top-level fragment and context
    android.support.v7.app.ActionBarActivity activity;
    private Resources resources;
    /**
     * Built once in onCreate and applied again on every onResume.
     */
    private SpannableString titleSpan;

    // database objects
    User user;
    Product product;
    Category category;
    private List<ProductLikeDislike> votes;
    /**
     * The current user's existing vote on this product, or null if there is none; it decides which
     * of the two buttons starts checked.
     */
    ProductLikeDislike userVote;

    /**
     * Parsed from the product's stored image lists in onCreateView. The small list's size sets how
     * many page indicators are created.
     */
    List<String> smallImageUrls, mediumImageUrls;
    private int reviewCount;
    private GradeColor gradeDisplay;

    /**
     * Index of the checked indicator button, kept on the fragment so that onCreateView reselects
     * it when the view is rebuilt.
     */
    private int selectedPage = 0;

    // swipe-able images
    private ViewPager imagePager;
    private ReportPagerAdapter imageAdapter;
    private RadioGroup pageIndicator;
    private FrameLayout imageContainer;

    // grade display
    private TextView gradeText;
    private ProgressCircleView gradeBar;
    private FrameLayout gradeContainer;
    private TextView nameView;

    // like and dislike buttons
    private RadioGroup likeGroup;
    private RadioButton likeButton;
    private RadioButton dislikeButton;

    // quality and value rankings
    private ProgressCircleView qualityBar;
    private FrameLayout qualityContainer;
    private TextView qualityValueView;
    private TextView qualityLabel;
    private TextView totalView;
    private TextView categoryLabel;
    private FrameLayout valueContainer;
    private ProgressCircleView valueBar;
    private TextView valueView;
    private TextView valueLabel;
    private TextView valueTotalView;
    private TextView categoryNameView;
    private FrameLayout extraContainer;
    private ProgressCircleView extraBar;
    private TextView reviewCountView;

    // five options
    private LinearLayout firstOptionLayout;
    private LinearLayout secondOptionLayout;
    private LinearLayout thirdOptionLayout;
    private LinearLayout fourthOptionLayout;
    private LinearLayout fifthOptionLayout;

    /**
     * @param pid of the product
     * @return a fragment showing the product
     */
    public static ReportFragment newInstance(long pid) {
        // The id goes under a fixed key that onCreate reads back. Because it travels in the
        // arguments, a fragment recreated by the system gets the same product.
        Bundle args = new Bundle();
        args.putLong("com.fendalor.android.labdoorapp.Product", pid);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates the radio button for the page
     *
     * @param index into the index
     */
    private void selectPage(final int index) {
        ((RadioButton) pageIndicator.getChildAt(index)).toggle();
        // A RadioButton's toggle only ever checks it, and the group clears the previous button.
        // The index must be below the number of buttons added in onCreateView, or getChildAt
        // returns null.
        selectedPage = index;
    }

    // lets the page change listener update the page indicator
    static void showPage(ReportFragment fragment, int index) {
        // Static bridge that lets PageChangeListener reach the private selectPage.
        fragment.selectPage(index);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // action bar items
        setHasOptionsMenu(true);

        // not retained: its image pages are child fragments, which must move to the new activity
        setRetainInstance(false);

        // get parent activity
        activity = (android.support.v7.app.ActionBarActivity) getActivity();
        // Cached for the title, the review label and LikeRadioListener.
        resources = activity.getResources();
        // Upper-cased with Locale.US so the result does not depend on the device locale, then the
        // app font span covers the whole text.
        titleSpan = new SpannableString(resources.getString(R.string.report_title).toUpperCase(Locale.US));
        titleSpan.setSpan(MainActivity.fontHelper, 0, titleSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // get the product id
        productId = getArguments().getLong("com.fendalor.android.labdoorapp.Product");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // clear whatever has already been created
        menu.clear();
        // The only item handled here, report_menu_buy, is dispatched in onOptionsItemSelected.
        inflater.inflate(R.menu.report_menu, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The product is looked up by the id from onCreate. Its category may be null, and the
        // ranking labels below set text only when it is not.
        user = AppUtils.getCurrentUser(activity);
        product = DatabaseLoader.findProductById(productId);
        category = product.getCategory();

        // get all the likes of this product
        votes = product.getListLikeDislike();

        // determine if the current user has already liked or disliked the item
        long userId = user.getIdObject();
        // Reset on every view build, and the first vote whose user id matches wins.
        userVote = null;
        for (ProductLikeDislike like : votes) {
            if (like.getIdUser() == userId) {
                userVote = like;
                break;
            }
        }

        // get the lists of images
        {
            // Both image lists are rebuilt on every view build because onDestroyView sets them to
            // null.
            smallImageUrls = AppUtils.toStringList(AppUtils.parseArray(product.getListUrlImageSmall()));
            mediumImageUrls = AppUtils.toStringList(AppUtils.parseArray(product.getListUrlImageMedium()));
        }

        // get the number of reviews of the product
        reviewCount = product.getListReview().size();
        // The product's total grade supplies the circle colour and the grade letter.
        gradeDisplay = new GradeColor(product.getGradeTotal());

        View reportView = inflater.inflate(R.layout.report_content, container, false);
        // Applies the app typeface to the whole inflated tree before individual views are set up.
        AppUtils.applyTypeface((ViewGroup) reportView, MainActivity.appTypeface);

        // find the swipe-able image pager and set the adapter
        {
            // identify frame layout, instantiate the paging layout and add it
            imageContainer = (FrameLayout) reportView.findViewById(R.id.report_imageContainer);

            // programmatically instantiate the paging layout
            imagePager = new ViewPager(getActivity());
            // Fragment-based pager adapters attach their page fragments to the pager through its
            // view id, so the id is set before the adapter.
            imagePager.setId(R.id.pager);
            imageContainer.addView(imagePager);

            if (getActivity() != null && imagePager != null) {
                // Pages come from getChildFragmentManager, so they follow this fragment's
                // lifecycle rather than the activity's.
                imageAdapter = new ReportPagerAdapter(this, getChildFragmentManager());
                imagePager.setAdapter(imageAdapter);
                imagePager.setOnPageChangeListener(new PageChangeListener(this));
            }
        }

        // page indicator, one button per image
        {
            pageIndicator = (RadioGroup) reportView.findViewById(R.id.report_imageCountLayout);
            int pageCount = smallImageUrls.size() > 0 ? smallImageUrls.size() : 1; // in case there are no images, show one indicator
            // Only the small image list is counted: 3 small images give 3 buttons, and none gives
            // 1.
            for (int i = 0; i < pageCount; i++) {
                RadioButton radioButton = new RadioButton(activity);
                radioButton.setEnabled(false); // disable because this is just an indicator, not a button
                radioButton.setBackgroundResource(R.drawable.page_indicator_state);
                radioButton.setButtonDrawable(R.drawable.ic_active_page);
                pageIndicator.addView(radioButton);
            }
            pageIndicator.setEnabled(false); // disable because this is just an indicator, not a button
            // Must run after the buttons exist because selectPage indexes into them; on first
            // creation selectedPage is 0.
            selectPage(selectedPage);
        }

        // grade and product display
        {
            gradeContainer = (FrameLayout) reportView.findViewById(R.id.report_gradeContainer);
            gradeContainer.setOnClickListener(new ReportGradeClickListener(this));

            gradeBar = new ProgressCircleView(activity, gradeDisplay.getColor());

            // The grade is converted by parsing its string form. For example, a grade of 7.5
            // passes 10.0 and 7.5, with the 2000L duration that every circle uses.
            gradeBar.setAnimation(new ProgressAnimation(Objects.requireNonNull(gradeBar),
                    10.0F,
                    Float.parseFloat(product.getGradeTotal().toString()),
                    2000L));
            // Index 0 adds the circle as the first child, so it draws beneath the grade letter.
            gradeContainer.addView(gradeBar, 0);

            gradeText = (TextView) reportView.findViewById(R.id.report_gradeText);
            gradeText.setText(gradeDisplay.getLetter());
            gradeText.setTextColor(gradeDisplay.getColor());

            nameView = (TextView) reportView.findViewById(R.id.report_nameView);
            nameView.setText(product.getName());
        }

        // like and dislike
        likeGroup = (RadioGroup) reportView.findViewById(R.id.report_likeGroup);
        likeButton = (RadioButton) likeGroup.findViewById(R.id.report_like);
        dislikeButton = (RadioButton) likeGroup.findViewById(R.id.report_dislike);
        // The listener is attached before the saved vote is restored below, so those setChecked
        // calls also reach it.
        likeGroup.setOnCheckedChangeListener(new LikeRadioListener(this, resources, null));

        // everything is initialized, now we can set which one should be selected
        if (userVote != null) {
            if (userVote.getIsLike()) {
                likeButton.setChecked(true);
            } else {
                dislikeButton.setChecked(true);
            }
        }

        // quality
        {
            qualityContainer = (FrameLayout) reportView.findViewById(R.id.ranking_container);
            qualityContainer.setOnClickListener(new ReportQualityClickListener(this));

            qualityBar = new ProgressCircleView(activity, null);
            // The rank is inverted so that a better rank gives a larger value. With 20 ranked
            // products, rank 1 passes 20 and rank 20 passes 1, against the total of 20.
            qualityBar.setAnimation(new ProgressAnimation(Objects.requireNonNull(qualityBar),
                    (float) product.getRankingTotal(),
                    (float) (product.getRankingTotal() + 1L - product.getRankingQuality()),
                    2000L));
            qualityContainer.addView(qualityBar, 0);

            // quality
            qualityValueView = (TextView) reportView.findViewById(R.id.ranking_qualityText);
            qualityValueView.setText(Long.toString(product.getRankingQuality()));

            qualityLabel = (TextView) reportView.findViewById(R.id.ranking_qualityLabel);
            // The label's layout text is lower-cased with Locale.US.
            qualityLabel.setText(qualityLabel.getText().toString().toLowerCase(Locale.US));

            totalView = (TextView) reportView.findViewById(R.id.ranking_quality_total);
            totalView.setText(Long.toString(product.getRankingTotal()));

            categoryLabel = (TextView) reportView.findViewById(R.id.ranking_quality_category);
            // The same upper-cased category name appears under both ranking circles.
            if (category != null) {
                categoryLabel.setText(category.getDescription().toUpperCase(Locale.US));
            }
        }

        // value
        {
            valueContainer = (FrameLayout) reportView.findViewById(R.id.ranking_qualityContainer);
            valueContainer.setOnClickListener(new ReportValueClickListener(this));

            valueBar = new ProgressCircleView(activity, null);
            // Same inversion using the value rank: rank 4 of 10 passes 7.
            valueBar.setAnimation(new ProgressAnimation(Objects.requireNonNull(valueBar),
                    (float) product.getRankingTotal(),
                    (float) (product.getRankingTotal() + 1L - product.getRankingValue()),
                    2000L));
            valueContainer.addView(valueBar, 0);

            // value
            valueView = (TextView) reportView.findViewById(R.id.ranking_valueText);
            valueView.setText(Long.toString(product.getRankingValue()));

            valueLabel = (TextView) reportView.findViewById(R.id.ranking_valueLabel);
            valueLabel.setText(valueLabel.getText().toString().toLowerCase(Locale.US));

            valueTotalView = (TextView) reportView.findViewById(R.id.ranking_value_total);
            valueTotalView.setText(Long.toString(product.getRankingTotal()));

            categoryNameView = (TextView) reportView.findViewById(R.id.ranking_value_category);
            if (category != null) {
                categoryNameView.setText(category.getDescription().toUpperCase(Locale.US));
            }
        }

        // third circle with the number of reviews
        {
            extraContainer = (FrameLayout) reportView.findViewById(R.id.ranking_extraContainer);
            extraContainer.setOnClickListener(new ReportReviewCountClickListener(this));

            extraBar = new ProgressCircleView(activity, null);
            // Fixed arguments of 1.0 and 0.0, independent of the product.
            extraBar.setAnimation(new ProgressAnimation(Objects.requireNonNull(extraBar),
                    1.0F,
                    0.0F,
                    2000L));
            extraContainer.addView(extraBar, 0);

            // small "X reviews" text at the bottom
            reviewCountView = (TextView) reportView.findViewById(R.id.ranking_reviewCount);
            // Singular only for exactly one review, so zero reads "0 REVIEWS".
            String reviewsString = reviewCount == 1 ?
                    resources.getString(R.string.review).toUpperCase(Locale.US) :
                    resources.getString(R.string.reviews).toUpperCase(Locale.US);
            // For example, 3 reviews shows "3 REVIEWS".
            reviewCountView.setText(new StringBuilder(String.valueOf(reviewCount)).append(" ").append(reviewsString).toString());
        }

        // top option: generate a summary
        {
            firstOptionLayout = (LinearLayout) reportView.findViewById(R.id.report_option1);
            // All five option layouts reuse the same child ids, so each lookup searches its own
            // layout rather than reportView.
            ImageView firstOptionImage = (ImageView) firstOptionLayout.findViewById(R.id.report_optionImage);
            firstOptionImage.setBackgroundResource(R.drawable.report_option_summary);
            TextView firstOptionText = (TextView) firstOptionLayout.findViewById(R.id.report_optionText);
            firstOptionText.setText(R.string.generate_summary);
            firstOptionLayout.setOnClickListener(new ReportSummaryClickListener(this));
        }

        // second option: view report
        {
            secondOptionLayout = (LinearLayout) reportView.findViewById(R.id.report_option2);
            ImageView secondOptionImage = (ImageView) secondOptionLayout.findViewById(R.id.report_optionImage);
            secondOptionImage.setBackgroundResource(R.drawable.report_option_view_report);
            TextView secondOptionText = (TextView) secondOptionLayout.findViewById(R.id.report_optionText);
            secondOptionText.setText(R.string.view_report);
            secondOptionLayout.setOnClickListener(new ReportItemClickListener(this));
        }

        // third option: compare
        {
            thirdOptionLayout = (LinearLayout) reportView.findViewById(R.id.report_option3);
            ImageView thirdOptionImage = (ImageView) thirdOptionLayout.findViewById(R.id.report_optionImage);
            thirdOptionImage.setBackgroundResource(R.drawable.report_option_compare);
            TextView thirdOptionText = (TextView) thirdOptionLayout.findViewById(R.id.report_optionText);
            thirdOptionText.setText(R.string.compare);
            thirdOptionLayout.setOnClickListener(new ReportCompareClickListener(this));
        }

        // fourth option: buy
        {
            fourthOptionLayout = (LinearLayout) reportView.findViewById(R.id.report_option4);
            ImageView fourthOptionImage = (ImageView) fourthOptionLayout.findViewById(R.id.report_optionImage);
            fourthOptionImage.setBackgroundResource(R.drawable.report_option_buy);
            TextView fourthOptionText = (TextView) fourthOptionLayout.findViewById(R.id.report_optionText);
            fourthOptionText.setText(R.string.buy);
            fourthOptionLayout.setOnClickListener(new ReportBuyClickListener(this));
        }

        // fifth option: buy it now
        {
            fifthOptionLayout = (LinearLayout) reportView.findViewById(R.id.report_option5);
            ImageView fifthOptionImage = (ImageView) fifthOptionLayout.findViewById(R.id.report_optionImage);
            fifthOptionImage.setBackgroundResource(R.drawable.report_option_buy_it_now);
            TextView fifthOptionText = (TextView) fifthOptionLayout.findViewById(R.id.report_optionText);
            fifthOptionText.setText(R.string.buy_it_now);
            fifthOptionLayout.setOnClickListener(new ReportBuyItNowClickListener(this));
        }

        return reportView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.report_menu_buy:
                // Uses the product id loaded in onCreateView and pushes the screen under the
                // "ReportFragment" tag, like the option listeners.
                AppUtils.changeToFragment(activity, BuyItNowFragment.newInstance(product.getIdObject()), "ReportFragment");
                handled = true;
                break;

            default:
                // Any other item falls back to the default handling, whose result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume so the title is shown again whenever this fragment comes back into
        // view.
        activity.getSupportActionBar().setTitle(titleSpan);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // analytics
        FendaLorApp.getTracker().set("&cd", String.format("/report/%s", product.getNameSlug()));
        // "&cd" is the Google Analytics screen-name field, set just above to "/report/" plus the
        // product's slug, and then an app-view hit is sent.
        FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // database stuff
        product = null;
        // After this, the click listeners and onStart must not run until onCreateView has loaded
        // the product again.
        category = null;
        votes = null;

        smallImageUrls = null;
        mediumImageUrls = null;
        // -1 marks the count as unset until the next view build.
        reviewCount = -1;
        if (imageContainer != null) {
            // Removing all views detaches the pager and the grade view from the container.
            imageContainer.removeAllViews();
        }

        // deallocate things that release memory
        imagePager = null;
        // The adapter is recreated with a fresh child fragment manager the next time onCreateView
        // runs.
        imageAdapter = null;
    }
}
