/*
 * Mirrors a WebView's page loading progress on the ProgressBar passed in at construction.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class TwitterShareChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    TwitterShareChromeClient(final TwitterShareFragment twitterShareFragment,
            final ProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int progress) {
        // 100 means the page has finished, so the bar is hidden; any lower value shows the bar and
        // sets it, e.g. 40 shows it at 40.
        if (progress == 100) {
            this.progressBar.setVisibility(View.GONE);
        } else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(progress);
        }
    }
}
