/*
 * Builds the login screen and drives both sign-in paths. Every button or link gets a listener
 * holding this fragment. The email and Facebook buttons first show the agreement dialog with this
 * fragment as target, and onActivityResult picks the path by request code: 0 opens or extends a
 * Facebook session that FacebookSessionCallback continues, and 1 runs EmailSignInTask with the
 * stored email and password. The fields below are package-visible because those listeners read and
 * write them.
 */
package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.google.analytics.tracking.android.MapBuilder;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class LoginFragment extends Fragment {

	EditText emailField;
	/**
	 * LoginClickListener sets this just before the agreement dialog opens, and it is read again
	 * when the dialog returns with code 1.
	 */
	String email;
	EditText passwordField;
	String password;
	/**
	 * Refreshed in onCreate and onCreateView; listeners and tasks use it for resources, toasts and
	 * fragment changes.
	 */
	android.support.v7.app.ActionBarActivity activity;

	// Facebook buttons, layouts, and callback objects.
	private Button facebookButton;
	private Fragment facebookFragment;
	FacebookSessionCallback sessionCallback;

	// Other buttons, layouts, and text views.
	private Button loginButton;
	private TextView signupTextView;
	private LinearLayout signupLayout;
	private TextView termsTextView;
	private TextView privacyTextView;

	// This is a call to the server to ensure that a user can log in as the user
	// they say they are.
	public static String signIn(final Context context, final String email,
			final String password) {
		// Runs on a background thread from EmailSignInTask. It posts the email and the hashed
		// password, not the typed one, and returns whatever handleSignInAnswer makes of the
		// response body, which callers compare with the ok marker string.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("password",
				AppUtils.hashPassword(password)));
		return AppUtils.handleSignInAnswer(context,
				AppUtils.postForBody(
						FendaLorApp.serviceUrl + "/ws/user/signInFendaLor",
						nameValuePairs));
	}

	// Handles the agreement dialog results and finishes the Facebook login.
	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Code 0 comes from the Facebook button's dialog; a cancel there does nothing here.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				final Session session = Session.getActiveSession();
				final List<String> PERMISSIONS = Arrays.asList("public_profile",
						"email", "user_birthday");
				// Open a new Facebook session, or request the permissions on the active one.
				if (session == null || session.isClosed()) {
					// With no session or a closed one, a fresh Session is made active and then
					// opened for read with the three permissions. Setting it active first means
					// later getActiveSession calls return this new session.
					final Session.OpenRequest reauthRequest = new Session.OpenRequest(
							facebookFragment);
					reauthRequest.setPermissions(PERMISSIONS);
					final Session newSession = new Session(
							activity.getBaseContext());
					reauthRequest.setCallback(sessionCallback);
					Session.setActiveSession(newSession);
					newSession.openForRead(reauthRequest);
				} else {
					// An existing session gets a permissions request instead. If that session is
					// not open, openActiveSession is called first, with no callback, before the
					// request is made.
					final Session.NewPermissionsRequest reauthRequest = new Session.NewPermissionsRequest(
							facebookFragment, PERMISSIONS);
					reauthRequest.setCallback(sessionCallback);
					if (!session.isOpened()) {
						Session.openActiveSession(activity.getBaseContext(),
								facebookFragment, true, null);
					}
					session.requestNewReadPermissions(reauthRequest);
				}
			}
		} else if (requestCode == 1) {
			// This returns from the "agree" dialog if the user has clicked OK in it.
			if (resultCode == Activity.RESULT_OK) {
				// Runs signIn off the main thread; its result becomes either a toast or an
				// IntroActivity restart.
				new EmailSignInTask(this).execute(email, password);
			}
		}
		// finish facebook login
		if (Session.getActiveSession() != null) {
			// Every result, whatever its request code, is also passed to the active Facebook
			// session, so that the session can complete the open and permission requests made
			// above.
			Session.getActiveSession().onActivityResult(activity, requestCode,
					resultCode, intent);
		}
	}

	// Retains this object on a rotate.
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		// A retained fragment does not get onCreate again after a rotation, so this reference can
		// go stale until onCreateView takes it again.
		activity = (android.support.v7.app.ActionBarActivity) getActivity();
	}

	// Inflates and returns the login fragment.
	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup parent, final Bundle savedInstanceState) {
		// a retained fragment outlives its activity: take the current one
		activity = (android.support.v7.app.ActionBarActivity) getActivity();
		final View v = inflater.inflate(R.layout.fragment_login, parent, false);

		// The static typefaces and spans used here are set in IntroActivity.onCreate, so this
		// fragment needs that activity created first.
		AppUtils.applyTypeface((ViewGroup) v, IntroActivity.romanTypeface);

		emailField = (EditText) v.findViewById(R.id.login_email);
		emailField.setTypeface(IntroActivity.romanTypeface);
		passwordField = (EditText) v.findViewById(R.id.login_password);
		passwordField.setTypeface(IntroActivity.romanTypeface);

		// A new callback is made on every view creation; the same instance is later removed from
		// the session by FacebookUserCallback.
		sessionCallback = new FacebookSessionCallback(this);
		facebookFragment = this;

		// Append the "LOGIN" label to this button.
		final SpannableString loginText = new SpannableString(activity
				.getResources().getString(R.string.intro_login)
				.toUpperCase(Locale.US));
		// Each span covers its whole string, from 0 to length. Below, the button shows the bold
		// login label, then a space, then the roman Facebook label.
		loginText.setSpan(IntroActivity.boldFont, 0, loginText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		final SpannableString facebookText = new SpannableString(activity
				.getResources().getString(R.string.intro_fb_button)
				.toUpperCase(Locale.US));
		facebookText.setSpan(IntroActivity.romanFont, 0,
				facebookText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		facebookButton = (Button) v.findViewById(R.id.intro_fb_button);
		facebookButton.setTypeface(IntroActivity.boldTypeface);
		facebookButton.setText(loginText);
		facebookButton.append(" ");
		facebookButton.append(facebookText);
		facebookButton.setOnClickListener(new FacebookClickListener(this));

		loginButton = (Button) v.findViewById(R.id.intro_login_button);
		loginButton.setTypeface(IntroActivity.romanTypeface);
		// Locale.US keeps the upper-casing independent of the device locale.
		loginButton.setText(loginButton.getText().toString()
				.toUpperCase(Locale.US));
		loginButton.setOnClickListener(new LoginClickListener(this));

		signupTextView = (TextView) v.findViewById(R.id.intro_signup_textView);
		signupTextView.setText(signupTextView.getText().toString()
				.toUpperCase(Locale.US));

		signupLayout = (LinearLayout) v
				.findViewById(R.id.intro_go_to_signup_fragment);
		signupLayout.setOnClickListener(new SignupClickListener(this));

		termsTextView = (TextView) v
				.findViewById(R.id.intro_terms_of_service_textView);
		termsTextView
				.setPaintFlags(termsTextView.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
		termsTextView.setOnClickListener(new TermsClickListener(this));

		privacyTextView = (TextView) v
				.findViewById(R.id.intro_privacy_policy_textView);
		privacyTextView
				.setPaintFlags(privacyTextView.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
		privacyTextView.setOnClickListener(new PrivacyClickListener(this));

		return v;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// Things needed for tracking.
	@Override
	public final void onStart() {
		super.onStart();

		// Report a view of the login screen to analytics.
		FendaLorApp.getTracker().set("&cd", "/login");
		// The screen name is set on the shared tracker first, so the app view hit sent here is
		// recorded under /login.
		FendaLorApp.getTracker().send(
				MapBuilder.createAppView().build());
	}
}
