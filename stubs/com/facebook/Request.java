// Stand-in for the Facebook Android SDK 3.x's com.facebook.Request (a sign-in service, not to be had).
// The "me" request answers with the account the session was opened for (see Session), or a null user
// when the session is not open, on the main thread as the SDK does.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.Map;

public class Request {

	private final Session session;
	private final GraphUserCallback callback;

	private Request(final Session session, final GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(final Session session,
			final GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		final Map<String, Object> properties = session.isOpened() ? session.user : null;
		final GraphUser user = properties == null ? null : new GraphUser() {
			@Override
			public Object getProperty(final String propertyName) {
				return properties.get(propertyName);
			}

			@Override
			public String getId() {
				return (String) properties.get("id");
			}

			@Override
			public String getFirstName() {
				return (String) properties.get("first_name");
			}

			@Override
			public String getLastName() {
				return (String) properties.get("last_name");
			}

			@Override
			public String getBirthday() {
				return (String) properties.get("birthday");
			}
		};
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(user, new Response());
			}
		});
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}
}
