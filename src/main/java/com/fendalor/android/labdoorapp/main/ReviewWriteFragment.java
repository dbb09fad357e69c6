/*
 * Builds the screen for writing a review of one product: an overall rating, four ratings named by
 * the category's attributes, a title, a comment and an anonymous checkbox. newInstance puts the
 * product and category into the argument bundle, and onCreate reads them back before onCreateView
 * needs the attribute names. SubmitClickListener reads the form views from package fields, and
 * ReviewRadioListener sets edited, which decides whether a submit goes ahead. The submit text
 * comes from the options menu, and a successful result from the send dialog closes the screen.
 */
package com.fendalor.android.labdoorapp.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.utils.RadioButtonColorListener;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.Locale;

public final class ReviewWriteFragment extends Fragment {
    android.support.v7.app.ActionBarActivity activity;
    Resources resources;
    CheckBox anonymousBox;
    private Category category;
    EditText commentEdit;
    /**
     * Becomes true only when the overall rating is first chosen. SubmitClickListener refuses to
     * submit while it is false.
     */
    boolean edited;
    RadioGroup overallGroup;
    Product product;
    RadioGroup attr1Group;
    RadioGroup attr2Group;
    RadioGroup attr3Group;
    RadioGroup attr4Group;
    EditText titleEdit;
    /**
     * Action view of the submit menu item; it stays null until onCreateOptionsMenu has run.
     */
    TextView submitView;
    /**
     * Upper-cased title with the app font span over all of it. It is built once in onCreate and
     * applied in onResume.
     */
    private SpannableString title;
    private View.OnClickListener submitClickListener;

    public ReviewWriteFragment() {
        edited = false;
    }

    /**
     * The product and category travel as serializable arguments so they survive re-creation of the
     * fragment; onCreate reads them back with the same keys.
     */
    public static ReviewWriteFragment newInstance(Product product, Category category) {
        Bundle args = new Bundle();
        args.putSerializable("com.fendalor.android.labdoorapp.Product", product);
        args.putSerializable("com.fendalor.android.labdoorapp.Category", category);
        ReviewWriteFragment fragment = new ReviewWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one SubmitClickListener sets when it targets the send dialog at
        // this fragment. On success the screen is closed by going back.
        if ((0 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            this.activity.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment is retained across configuration changes, so the state built below persists
        // while onCreateView still rebuilds every view.
        setRetainInstance(true);
        this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
        this.resources = this.activity.getResources();
        this.title = new SpannableString(this.resources.getString(R.string.reviews_write_title).toUpperCase(Locale.US));
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.product = ((Product) getArguments().getSerializable("com.fendalor.android.labdoorapp.Product"));
        this.category = ((Category) getArguments().getSerializable("com.fendalor.android.labdoorapp.Category"));
        this.submitClickListener = new SubmitClickListener(this);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items already in the menu, so only the submit action is shown.
        menu.clear();
        inflater.inflate(R.menu.reviews_menu_submit, menu);
        this.submitView = ((TextView) MenuItemCompat.getActionView(menu.findItem(R.id.reviews_write_submit)));
        this.submitView.setOnClickListener(this.submitClickListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a retained fragment outlives its activity: take the current one
        this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
        View view = this.activity.getLayoutInflater().inflate(R.layout.fragment_reviews_write, container, false);
        this.overallGroup = (RadioGroup) view.findViewById(R.id.reviews_write_radio_group_overall);
        // Only the overall group gets ReviewRadioListener, so choosing an overall rating is what
        // enables submission. The attribute groups only recolour their buttons.
        this.overallGroup.setOnCheckedChangeListener(new ReviewRadioListener(this, this.resources, null));
        this.commentEdit = (EditText) view.findViewById(R.id.reviews_write_comment_editText);
        ((TextView) view.findViewById(R.id.reviews_write_attr_1_name)).setText(this.category.getReviewAttribute1());
        this.attr1Group = (RadioGroup) view.findViewById(R.id.reviews_write_radio_group_attr1);
        this.attr1Group.setOnCheckedChangeListener(new RadioButtonColorListener(this.resources, null));
        ((TextView) view.findViewById(R.id.reviews_write_attr_2_name)).setText(this.category.getReviewAttribute2());
        this.attr2Group = (RadioGroup) view.findViewById(R.id.reviews_write_radio_group_attr2);
        this.attr2Group.setOnCheckedChangeListener(new RadioButtonColorListener(this.resources, null));
        ((TextView) view.findViewById(R.id.reviews_write_attr_3_name)).setText(this.category.getReviewAttribute3());
        this.attr3Group = (RadioGroup) view.findViewById(R.id.reviews_write_radio_group_attr3);
        this.attr3Group.setOnCheckedChangeListener(new RadioButtonColorListener(this.resources, null));
        ((TextView) view.findViewById(R.id.reviews_write_attr_4_name)).setText(this.category.getReviewAttribute4());
        this.attr4Group = (RadioGroup) view.findViewById(R.id.reviews_write_radio_group_attr4);
        this.attr4Group.setOnCheckedChangeListener(new RadioButtonColorListener(this.resources, null));
        // These views are read by SubmitClickListener when the review is built.
        this.titleEdit = (EditText) view.findViewById(R.id.reviews_write_title_editText);
        this.anonymousBox = ((CheckBox) view.findViewById(R.id.reviews_write_anonymous_checkbox));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on each resume, since the action bar belongs to the activity rather than to
        // this fragment.
        this.activity.getSupportActionBar().setTitle(this.title);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The screen path includes the product's name slug; for example, slug vitamin-c gives
        // /report/vitamin-c/write-user-review.
        FendaLorApp.getTracker().set("&cd", String.format("/report/%s/write-user-review", this.product.getNameSlug()));
        FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }
}
