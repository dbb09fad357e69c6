package com.fendalor.android.labdoorapp.main;

final class SearchQueryListener implements android.support.v7.widget.n {
    private SearchFragment fragment;

    SearchQueryListener(SearchFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final boolean a(String query) {
        if (query.length() > 2) {
            this.fragment.search(query);
        }
        return true;
    }
}
