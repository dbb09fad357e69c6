/*
 * Returns false for every URL, so the WebView loads each link itself and tweet pages stay inside
 * the share screen.
 */
package com.fendalor.android.labdoorapp.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TwitterShareWebViewClient extends WebViewClient {

    TwitterShareWebViewClient(final TwitterShareFragment twitterShareFragment) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return false;
    }

}
