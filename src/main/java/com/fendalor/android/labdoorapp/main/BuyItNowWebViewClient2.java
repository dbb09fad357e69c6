package com.fendalor.android.labdoorapp.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Class controlling the web viewing of the "Buy it now" links
 *
 */
final class BuyItNowWebViewClient2 extends WebViewClient {
	BuyItNowWebViewClient2(final BuyItNowFragment2 owner) {
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		return false;
	}
}
