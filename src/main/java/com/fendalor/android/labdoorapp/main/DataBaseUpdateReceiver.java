/*
 * Reruns the search fragment's current query whenever a local broadcast reports a database update,
 * so the results shown come from the updated data.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DataBaseUpdateReceiver extends BroadcastReceiver {
    private SearchFragment fragment;

    DataBaseUpdateReceiver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An empty query means no search has run yet, so there is nothing to reload.
        if (("com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated".equals(intent.getAction())) && (!"".equalsIgnoreCase(this.fragment.query))) {
            new SearchLoadTask(this.fragment).execute(new String[]{this.fragment.query});
        }
    }
}
