package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists products by top rank. It is retained across configuration changes. onStop drops the list
 * and the adapter, so the data is reloaded when the view is next built.
 */
public final class WhatsNewFragment extends ProductListFragment {

    private android.support.v7.app.ActionBarActivity activity;
    private Resources resources;
    private WhatsNewAdapter adapter;
    /**
     * Always equals this. LoadWhatsNewTask checks its visibility before filling the list.
     */
    Fragment selfFragment;
    private SpannableString title;
    ProgressBar progressBar;
    private ListView listView;
    List<Product> products;
    List<ProductViewHolder> holders = new ArrayList<>();
    /**
     * -1 means nothing has been clicked. Only positions above 0 are restored after loading.
     */
    int selectedPosition = -1;

    @Override
    public final void onListItemClick(final ListView listView, final View v,
            final int position, final long id) {

        // track clicked item
        this.selectedPosition = position;

        // continue with default handling
        super.onListItemClick(listView, v, position, id);
    }

    final void updateList() {

        // An empty list removes the adapter instead of showing an empty one.
        if (!this.products.isEmpty()) {
            // The adapter is created once per attached list. Later calls only notify it of
            // changes.
            if (this.getListAdapter() == null) {

                // create adapter
                this.adapter = new WhatsNewAdapter(this, this.products);

                // display adapter
                this.setListAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.setListAdapter(null);
        }
    }

    public WhatsNewFragment() {}

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        // call the superclass
        super.onCreate(savedInstanceState);

        // obtain a reference to the activity
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        // store top level resource reference
        this.resources = this.activity.getResources();

        // store self reference
        this.selfFragment = this;

        // set the action bar title
        this.title = new SpannableString(this.resources.getString(R.string.whats_new_title)
                .toUpperCase(Locale.US));
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // this will keep the fragment around when configuration changes
        this.setRetainInstance(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // replace the menu
        menu.clear();

        // show regular options menu
        inflater.inflate(R.menu.main_menu, menu);

        // continue execution
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // a retained fragment outlives its activity: take the current one
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        // inflate the fragment
        View view = inflater.inflate(R.layout.default_list_layout, container, false);

        // obtain a reference to the progress indicator
        this.progressBar = (ProgressBar) view
                .findViewById(R.id.default_list_layout_progressBar);

        // refresh title
        this.activity.getSupportActionBar().setTitle(this.title);

        // onStop sets products to null, so after a stop the list is always loaded again.
        if (this.products != null) {
            this.updateList();
        } else {

            // show progress indicator
            this.progressBar.setVisibility(View.VISIBLE);

            // load data
            new LoadWhatsNewTask(this).execute();
        }

        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // clear out image queue associated with the activity
        MainActivity.imageWorker.cancelAll();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The format has no arguments, so the screen name is just "/new".
        FendaLorApp.getTracker().set("&cd", String.format("/new"));
        FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }

    @Override
    public final void onStop() {
        super.onStop();

        // remove images from holders
        for (final ProductViewHolder holder : this.holders) {
            holder.image.setImageDrawable(null);
        }

        // Detaching the adapter first lets the list be emptied and nulled while nothing displays
        // it.
        this.setListAdapter(null);

        if (this.products != null) {
            this.products.clear();
            this.products = null;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // obtain a reference to the list view
        this.listView = this.getListView();

        // remove dividers between items
        this.listView.setDivider(null);
    }
}
