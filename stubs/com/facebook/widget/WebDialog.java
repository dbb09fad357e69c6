// Stand-in for the Facebook Android SDK 3.x's com.facebook.widget.WebDialog (a sign-in service, not to be had).
// The feed dialog is a plain dialog showing the story (name, caption, link) with Share and Cancel:
// Share reports a Bundle with a new "post_id" (posted nowhere), Cancel (or backing out) reports a
// FacebookOperationCanceledException, each once, to the OnCompleteListener.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	private static long lastPostId = System.currentTimeMillis();

	private final OnCompleteListener listener;
	private boolean completed;

	private WebDialog(final Context context, final Bundle parameters,
			final OnCompleteListener listener) {
		super(context);
		this.listener = listener;
		setTitle("Facebook");

		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		for (final String key : new String[] { "name", "caption", "link" }) {
			final TextView text = new TextView(context);
			text.setText(parameters.getString(key));
			layout.addView(text);
		}

		final LinearLayout buttons = new LinearLayout(context);
		final Button cancelButton = new Button(context);
		cancelButton.setText("Cancel");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				cancel();
			}
		});
		buttons.addView(cancelButton);
		final Button shareButton = new Button(context);
		shareButton.setText("Share");
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Bundle values = new Bundle();
				values.putString("post_id", newPostId());
				complete(values, null);
				dismiss();
			}
		});
		buttons.addView(shareButton);
		layout.addView(buttons);
		setContentView(layout);
	}

	// Cancel, back or a touch outside.
	@Override
	public void cancel() {
		complete(null, new FacebookOperationCanceledException("User canceled the feed dialog."));
		super.cancel();
	}

	private void complete(final Bundle values, final FacebookException error) {
		if (!completed) {
			completed = true;
			if (listener != null) {
				listener.onComplete(values, error);
			}
		}
	}

	// "<user id>_<post id>", as feed post ids are.
	private static synchronized String newPostId() {
		return System.getProperty("facebook.id", "0") + "_" + (++lastPostId);
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	// The session is not needed: nothing is posted anywhere.
	public static class FeedDialogBuilder {

		private final Context context;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(final Context context, final Session session,
				final Bundle parameters) {
			this.context = context;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(final OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, parameters, listener);
		}
	}
}
