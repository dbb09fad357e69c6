package com.fendalor.android.labdoorapp.main;

final class SearchQueryListener implements android.support.v7.widget.SearchView.OnQueryTextListener {
    private SearchFragment fragment;

    SearchQueryListener(SearchFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Searches only from three characters on, e.g. "vit" searches but "vi" doesn't. Returning
        // true marks the change handled.
        if (query.length() > 2) {
            this.fragment.search(query);
        }
        return true;
    }

    // Not handled here: the search view goes on to send the search intent to the activity
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
