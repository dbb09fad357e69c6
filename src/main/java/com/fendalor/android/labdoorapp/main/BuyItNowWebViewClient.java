package com.fendalor.android.labdoorapp.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BuyItNowWebViewClient extends WebViewClient {

    BuyItNowWebViewClient(final BuyItNowFragment buyItNowFragment) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return false;
    }

}
