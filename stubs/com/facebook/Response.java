// Stand-in for the Facebook Android SDK 3.x's com.facebook.Response (a sign-in service, not to be had).
// Nothing is fetched from anywhere, so there is nothing in it.
package com.facebook;

public class Response {

	Response() {
	}
}
