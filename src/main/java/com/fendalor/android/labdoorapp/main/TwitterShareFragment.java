package com.fendalor.android.labdoorapp.main;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;

import java.util.Locale;

/**
 * Shows the tweet composer in a web view, with the text filled in from the category's description.
 */
public final class TwitterShareFragment extends Fragment {

    private android.support.v7.app.ActionBarActivity activity;
    private Resources resources;
    private SpannableString title;
    private Category category;
    private WebView webView;

    public TwitterShareFragment() {}

    /**
     * For a retained fragment this runs once, so the activity taken here goes stale after a
     * rotation. onCreateView takes it again.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        // call the superclass
        super.onCreate(savedInstanceState);

        // obtain a reference to the activity
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        // store top level resource reference
        this.resources = this.activity.getResources();

        // set the action bar title
        this.title = new SpannableString(this.resources.getString(R.string.share_twitter_title)
                .toUpperCase(Locale.US));
        // The title was upper-cased with Locale.US, so the device language cannot change letters
        // such as i. The span covers all of it.
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // this will keep the fragment around when configuration changes
        this.setRetainInstance(true);

        // obtain category
        Bundle args = this.getArguments();
        // getArguments is null when none were set, so a fragment made without a bundle throws
        // here. The category must be stored under this key.
        category = (Category) args.getSerializable(
                "com.fendalor.android.labdoorapp.Category");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // a retained fragment outlives its activity: take the current one
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        // inflate the fragment
        View view = inflater.inflate(R.layout.fragment_buy_it_now, container, false);

        ProgressBar progressBar = (ProgressBar) view
                .findViewById(R.id.progressBar);
        this.webView = (WebView) view.findViewById(R.id.webView);

        // enable JavaScript and keep navigation inside the web view
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Returning false from this client keeps links in this web view instead of handing them to
        // a browser.
        this.webView.setWebViewClient(new TwitterShareWebViewClient(this));

        // create URL with pre-tweet message
        Uri uri = Uri.parse(String.format("https://twitter.com/intent/tweet?text=I just followed %s on @VendorRatings. Please upvote this with me to get it tested faster! " +
                "&url=https://vendor.example/rankings", category.getDescription()));

        // navigate to the URL
        this.webView.loadUrl(uri.toString());

        // show the spinner while the page is loading in
        this.webView.setWebChromeClient(new TwitterShareChromeClient(this, progressBar));

        return view;
    }

    /**
     * Set on every resume, since another screen may have changed the action bar title while this
     * one was on the back stack.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // ensure proper title is showing
        this.activity.getSupportActionBar().setTitle(this.title);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
