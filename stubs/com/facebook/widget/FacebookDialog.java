// Stand-in for the Facebook Android SDK 3.x's com.facebook.widget.FacebookDialog (a sign-in service, not to be had).
// The share dialog needs the Facebook app, which is never on the device: canPresentShareDialog is
// false and build() fails as the SDK's does without the app (callers use WebDialog instead).
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

public class FacebookDialog {

	private FacebookDialog() {
	}

	public static boolean canPresentShareDialog(final Context context,
			final ShareDialogFeature... features) {
		return false;
	}

	public PendingCall present() {
		return new PendingCall();
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {

		PendingCall() {
		}
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class ShareDialogBuilder {

		public ShareDialogBuilder(final Activity activity) {
		}

		public ShareDialogBuilder setLink(final String link) {
			return this;
		}

		public ShareDialogBuilder setFragment(final android.support.v4.app.Fragment fragment) {
			return this;
		}

		public FacebookDialog build() {
			throw new FacebookException(
					"Unable to create Intent; this likely means the Facebook app is not installed.");
		}
	}
}
