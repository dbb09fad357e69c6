/*
 * Shows a product's purchase page in a WebView under a styled action bar title. The product id
 * travels in the arguments. onCreate runs once because the instance is retained, and it keeps the
 * id and the title. Each onCreateView looks the product up again, loads its buy URL and ties a
 * progress bar to page loading.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.Locale;

public final class BuyItNowFragment extends Fragment {
	private Product product;
	private long productId;
	private WebView webView;
	private Resources resources;
	private SpannableString title;
	private android.support.v7.app.ActionBarActivity activity;
	
	/**
	 * The key must match the one onCreate reads.
	 */
	public static BuyItNowFragment newInstance(long productId) {
		Bundle args = new Bundle();
		args.putLong("com.fendalor.android.labdoorapp.Product", productId);
		BuyItNowFragment frag = new BuyItNowFragment();
		frag.setArguments(args);
		return frag;
	}
	
	public final void onCreate(final Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Keep a reference to the activity
		this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
		this.resources = this.activity.getResources();
		this.title = new SpannableString(this.resources.getString(
				R.string.report_buy_it_now).toUpperCase(Locale.US));
		this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Retained, so onCreate is not repeated on configuration changes; onCreateView refreshes
		// the activity reference instead.
		setRetainInstance(true);
		Bundle args = getArguments();
		this.productId = args.getLong("com.fendalor.android.labdoorapp.Product");
	}
	
	public final View onCreateView(final LayoutInflater inflater,
    		final ViewGroup container,
    		final Bundle savedInstanceState) {
		// a retained fragment outlives its activity: take the current one
		this.activity = (android.support.v7.app.ActionBarActivity) getActivity();
		// Looked up each time the view is built; onStart reads this product's slug, which works
		// because onStart follows onCreateView.
		this.product = DatabaseLoader.findProductById(this.productId);
		View view = inflater.inflate(R.layout.fragment_buy_it_now, container,
				false);
		final ProgressBar progressBar =
				(ProgressBar) view.findViewById(R.id.progressBar);
		this.webView = (WebView) view.findViewById(R.id.webView);
		this.webView.getSettings().setJavaScriptEnabled(true);
		// BuyItNowWebViewClient returns false for every URL, so links load inside this WebView.
		this.webView.setWebViewClient(new BuyItNowWebViewClient(this));
		this.webView.loadUrl(this.product.getUrlBuyItNow());
		this.webView.setWebChromeClient(new ProgressChromeClient(this,
				progressBar));
		return view;
	}
	
	public final void onResume() {
		super.onResume();
		android.support.v7.app.ActionBar supportActionBar =
				this.activity.getSupportActionBar();
		// Set on every resume, so the title is restored whenever this screen comes back to the
		// foreground.
		supportActionBar.setTitle(this.title);
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// Record the view in Analytics
		FendaLorApp.getTracker().set(
				"&cd",
				String.format(
						"/product/%s/buy-it-now",
						this.product.getNameSlug()
						)
				);
		FendaLorApp.getTracker().send(
				com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}
}
