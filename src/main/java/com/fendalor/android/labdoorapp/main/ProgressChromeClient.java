/*
 * Mirrors a WebView's loading progress, from 0 to 100, in a progress bar; the fragment argument is
 * not kept.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Chrome client showing the page's loading progress in a progress bar
 *
 */
final class ProgressChromeClient extends WebChromeClient {
	
	private final ProgressBar progressBar;
	
	ProgressChromeClient(final BuyItNowFragment fragment,
			final ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
	public final void onProgressChanged(
			final WebView view,
			final int progress) {
		// Any value below 100, such as 40, shows the bar again, so a new page load makes it
		// reappear.
		if (progress == 100) {
			this.progressBar.setVisibility(View.GONE);
		} else {
			this.progressBar.setVisibility(View.VISIBLE);
			this.progressBar.setProgress(progress);
		}
	}
}
