package com.fendalor.android.labdoorapp.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Class controlling the web viewing of the "Buy it now" links
 *
 */
final class BuyItNowWebViewClient extends WebViewClient {
	BuyItNowWebViewClient(final BuyItNowFragment owner) {
	}
	
	/**
	 * Returning false keeps every followed link inside this WebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		return false;
	}
}
