// Stand-in for the Facebook Android SDK 3.x's com.facebook.FacebookOperationCanceledException (a sign-in service, not to be had).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	static final long serialVersionUID = 1;

	public FacebookOperationCanceledException(final String message) {
		super(message);
	}
}
