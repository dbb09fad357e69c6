// Stand-in for the Facebook Android SDK 3.x's com.facebook.FacebookException (a sign-in service, not to be had).
package com.facebook;

public class FacebookException extends RuntimeException {

	static final long serialVersionUID = 1;

	public FacebookException(final String message) {
		super(message);
	}
}
