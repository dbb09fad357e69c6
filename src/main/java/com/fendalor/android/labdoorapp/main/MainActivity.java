package com.fendalor.android.labdoorapp.main;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.utils.BitmapCache;
import com.fendalor.android.labdoorapp.utils.BitmapDownloader;
import com.fendalor.android.labdoorapp.utils.CustomTypefaceSpan;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;

/**
 * Container class for the main activity that the user sees. It decides which fragment to show
 * and restarts itself with another fragment when a menu item is chosen.
 */
public class MainActivity extends android.support.v7.app.ActionBarActivity {

    /**
     * Static, so these outlive each activity instance, including the restarts done from the menu.
     */
    public static CustomTypefaceSpan fontHelper;
    public static Typeface appTypeface;
    public static BitmapDownloader<RecyclingImageView> imageWorker;
    BitmapCache imageCache = BitmapCache.getInstance(null);
    /**
     * Stays 0 when no code is passed in, which shows WhatsNewFragment.
     */
    private int fragmentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create helper objects
        fontHelper = new CustomTypefaceSpan(this, "HelveticaLTStd-Roman.ttf");
        // Same font file as fontHelper, so spans and plain views match.
        appTypeface = CustomTypefaceSpan.getCachedTypeface("HelveticaLTStd-Roman.ttf");

        setContentView(R.layout.fragment_container);
        getSupportActionBar().setIcon(android.R.color.transparent);

        // image loading
        if (imageWorker == null) {
            // new Handler() binds to the looper of the calling main thread, so results are handed
            // back on the UI thread.
            imageWorker = new BitmapDownloader<>(getResources(), new Handler());
            imageWorker.setListener(new ImageLoadCallback(this));
            imageWorker.start();
            imageWorker.getLooper();
        }

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        // load initial fragment
        if (fragmentManager.findFragmentById(R.id.fragmentContainer) == null) {

            // check if we need a non-default fragment
            if (getIntent().getExtras() != null &&
                    getIntent().getExtras().containsKey("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode")) {
                fragmentCode = getIntent().getExtras().getInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode");
            }
            Fragment firstFragment;
            // Codes 1 to 3 must match the values set in onOptionsItemSelected; 0 or any other
            // value shows WhatsNewFragment.
            switch (fragmentCode) {
                case 1:
                    firstFragment = new SearchFragment();
                    break;
                case 2:
                    firstFragment = new RankingsFragment();
                    break;
                case 3:
                    firstFragment = new MeFragment();
                    break;
                default:
                    firstFragment = new WhatsNewFragment();
                    break;
            }
            fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, firstFragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // special handling of search action, in case user is on the search tab
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            SearchFragment fragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            String currentQuery = fragment.getQuery();
            if (!currentQuery.equals(query)) {
                fragment.search(query);
            }
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        Bundle b = new Bundle();

        // Reuses the launching intent, so the new code overwrites any earlier one. finish then
        // startActivity rebuilds the activity with the chosen fragment.
        Intent i = getIntent();
        switch (item.getItemId()) {
            case R.id.menu_whats_new:
                b.putInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode", 0);
                i.putExtras(b);
                finish();
                startActivity(i);
                break;
            case R.id.menu_item_search_fake:
                b.putInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode", 1);
                i.putExtras(b);
                finish();
                startActivity(i);
                break;
            case R.id.menu_rankings:
                b.putInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode", 2);
                i.putExtras(b);
                finish();
                startActivity(i);
                break;
            case R.id.menu_me:
                b.putInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode", 3);
                i.putExtras(b);
                finish();
                startActivity(i);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including the restarts from the menu.
        FendaLorApp.backgroundThread.cancelCheck();
    }
}
