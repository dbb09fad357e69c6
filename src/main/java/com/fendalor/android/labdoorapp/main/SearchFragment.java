/*
 * Shows product search results in a list, with an action-bar search box whose text changes start a
 * search once the text is longer than two characters. search stores the query, clears the shared
 * static product list and starts SearchLoadTask. That task refills the list and calls refreshList,
 * which creates or updates the adapter or shows the no-results text. While the screen is resumed,
 * a local broadcast receiver reruns the current query after a database update. The adapter
 * registers the view holders it creates, and onStop releases their thumbnails.
 */
package com.fendalor.android.labdoorapp.main;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragment extends ProductListFragment {
    /**
     * Static, so it outlives fragment instances and is shared with SearchLoadTask and
     * SearchResultsAdapter. The adapter is built over this same list object, so clear and addAll
     * on it change what the adapter shows.
     */
    public static List<Product> products;
    /**
     * Self-reference set in onCreate. SearchLoadTask checks its visibility, and
     * SearchResultsAdapter passes it to image requests.
     */
    Fragment fragment;
    ProgressBar progressBar;
    private TextView noResultsView;
    private SearchResultsAdapter adapter;
    private BroadcastReceiver updateReceiver;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Holders that the adapter adds as it inflates rows, kept so onStop can drop their thumbnails.
     */
    List<SearchItemViewHolder> viewHolders;
    /**
     * Empty until the first search; DataBaseUpdateReceiver treats an empty query as nothing to
     * reload.
     */
    String query;
    private ListView listView;

    static {
        products = new ArrayList();
    }

    public SearchFragment() {
        this.viewHolders = new ArrayList();
        this.query = "";
        // One receiver per instance, so the same object is registered in onResume and unregistered
        // in onPause.
        this.updateReceiver = new DataBaseUpdateReceiver(this);
    }

    public final void search(String query) {
        this.query = query;
        // The no-results text is hidden and the spinner shown until SearchLoadTask delivers
        // results.
        this.noResultsView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        SearchFragment.products.clear();
        new SearchLoadTask(this).execute(new String[]{query});
    }

    public final String getQuery() {
        return this.query;
    }

    /**
     * Called by SearchLoadTask after it fills products. When there are results, the first call
     * creates the adapter over the shared list and later calls only notify it. When there are
     * none, the no-results text shows and the adapter is removed, so the next non-empty result
     * builds a new one.
     */
    final void refreshList() {
        if (!SearchFragment.products.isEmpty()) {
            if (getListAdapter() == null) {
                this.adapter = new SearchResultsAdapter(this, SearchFragment.products);
                setListAdapter(adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            noResultsView.setVisibility(View.VISIBLE);
            setListAdapter(null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fragment = this;
        // Retained, so the query and the holder list survive rotation while onCreateView rebuilds
        // the views.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only this screen's search item in the menu.
        menu.clear();
        inflater.inflate(R.menu.fragment_search_menu, menu);
        this.searchMenuItem = menu.findItem(R.id.menu_item_search);
        this.searchView = ((SearchView) MenuItemCompat.getActionView(this.searchMenuItem));
        SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) this.searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(-1157627905);
        searchText.setTypeface(MainActivity.appTypeface);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Uses the activity's searchable configuration, and the field is shown expanded rather
            // than collapsed to an icon.
            this.searchView.setIconifiedByDefault(false);
            this.searchView.setVisibility(View.VISIBLE);
        }
        // Text changes drive live searching through SearchQueryListener.
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.default_list_layout, container, false);
        this.progressBar = ((ProgressBar) root.findViewById(R.id.default_list_layout_progressBar));
        this.noResultsView = ((TextView) root.findViewById(R.id.default_list_layout_no_results_textView));
        return root;
    }

    @Override
    public final void onPause() {
        // Unregistered before pausing so database updates are ignored while the screen is in the
        // background; onResume registers it again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.updateReceiver);
        super.onPause();
        // Pending thumbnail loads are cancelled when the screen pauses.
        MainActivity.imageWorker.cancelAll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The filter takes only the action that DataBaseUpdateReceiver checks.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.updateReceiver, new IntentFilter("com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated"));
    }

    @Override
    public final void onStart() {
        super.onStart();
        FendaLorApp.getTracker().set("&cd", "/search");
        FendaLorApp.getTracker().send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i("SearchFragment", "clearImages()");
        // Each tracked thumbnail loses its drawable on stop. SearchResultsAdapter sets it again,
        // from the cache or through the image worker, when the row is next shown.
        for (SearchItemViewHolder holder : this.viewHolders) {
            holder.thumbnail.setImageDrawable(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = getListView();
        // Rows are drawn without dividers.
        this.listView.setDivider(null);
    }
}
