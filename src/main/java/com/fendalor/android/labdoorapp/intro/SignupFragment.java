/*
 * Hosts the account sign-up form and runs registration. onCreateView wires the fields and click
 * handlers. SignupSubmitClickListener copies the inputs into this fragment's package-visible
 * fields and, after validation, shows an agreement dialog that targets this fragment with request
 * code 0. A RESULT_OK for that code in onActivityResult starts a SignupTask, which calls signUp
 * off the main thread with the stored values. The instance is retained across configuration
 * changes, so its activity reference has to be refreshed.
 */
package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SignupFragment extends Fragment {

	/**
	 * Host activity, shared with the listeners and SignupTask; reassigned in both onCreate and
	 * onCreateView.
	 */
	android.support.v7.app.ActionBarActivity activity;
	
	EditText firstNameField;
	EditText lastNameField;
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;
	private Button signUpButton;
	/**
	 * Snapshot of the form taken on submit; the request sends these values, not the live field
	 * contents.
	 */
	String firstName;
	String lastName;
	String email;
	String password;	
	String confirmPassword;
	private TextView backTextView;
	/**
	 * Set by the submit listener to the first validation failure, or null when every check passes.
	 */
	String errorMessage;
	private LinearLayout backToLoginLayout;
	private TextView termsOfServiceTextView;
	private TextView privacyPolicyTextView;

	// Called from SignupTask#doInBackground
	public static String signUp(Context context, String email, String firstName, String lastName, String password) {

		// Builds the form body; the password entry carries the output of AppUtils.hashPassword
		// rather than the entered text.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("firstName", firstName));
		nameValuePairs.add(new BasicNameValuePair("lastName", lastName));
		nameValuePairs.add(new BasicNameValuePair("password", AppUtils.hashPassword(password)));

		// Posts to the service URL plus /ws/user/signUp and returns whatever handleSignInAnswer
		// makes of the body; SignupTask treats one marker string as success and toasts anything
		// else.
		return AppUtils.handleSignInAnswer(
				context,
				AppUtils.postForBody(FendaLorApp.serviceUrl + "/ws/user/signUp", nameValuePairs));

	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		// Only RESULT_OK with request code 0, the code the submit listener gives the dialog,
		// starts the network call.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 0) {

				// The order must match SignupTask's args[0..3]: email, first name, last name,
				// password.
				new SignupTask(this).execute(email, firstName, lastName, password);

			}

		}
		
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so the stored form values persist while the views
		// are rebuilt.
		this.setRetainInstance(true);
		activity = (android.support.v7.app.ActionBarActivity)this.getActivity();

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// a retained fragment outlives its activity: take the current one
		activity = (android.support.v7.app.ActionBarActivity)this.getActivity();

		View rootView = inflater.inflate(R.layout.fragment_signup, container, false);

		// Applies the shared typeface to the whole tree; the fields below also get it
		// individually.
		AppUtils.applyTypeface((ViewGroup)rootView, IntroActivity.romanTypeface);

		firstNameField = (EditText)rootView.findViewById(R.id.signup_first_name);		
		firstNameField.setTypeface(IntroActivity.romanTypeface);

		lastNameField = (EditText)rootView.findViewById(R.id.signup_last_name);		
		lastNameField.setTypeface(IntroActivity.romanTypeface);

		emailField = (EditText)rootView.findViewById(R.id.signup_email);		
		emailField.setTypeface(IntroActivity.romanTypeface);

		passwordField = (EditText)rootView.findViewById(R.id.signup_password);		
		passwordField.setTypeface(IntroActivity.romanTypeface);

		confirmPasswordField = (EditText)rootView.findViewById(R.id.signup_cofirm_password);		
		confirmPasswordField.setTypeface(IntroActivity.romanTypeface);

		signUpButton = (Button)rootView.findViewById(R.id.intro_signup_button);
		signUpButton.setTypeface(IntroActivity.romanTypeface);
		// Locale.US keeps the upper-casing independent of the device locale, for example the
		// Turkish dotted i.
		signUpButton.setText(signUpButton.getText().toString().toUpperCase(Locale.US));
		signUpButton.setOnClickListener(new SignupSubmitClickListener(this));

		backTextView = (TextView)rootView.findViewById(R.id.intro_back_textView);		
		backTextView.setText(backTextView.getText().toString().toUpperCase(Locale.US));
		
		backToLoginLayout = (LinearLayout)rootView.findViewById(R.id.intro_back_to_login);
		backToLoginLayout.setOnClickListener(new BackToLoginListener(this));

		termsOfServiceTextView = (TextView)rootView.findViewById(R.id.intro_terms_of_service_textView);
		// ORing in the underline flag keeps the existing paint flags.
		termsOfServiceTextView.setPaintFlags(termsOfServiceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		termsOfServiceTextView.setOnClickListener(new TermsOfServiceListener(this));

		privacyPolicyTextView = (TextView)rootView.findViewById(R.id.intro_privacy_policy_textView);
		privacyPolicyTextView.setPaintFlags(privacyPolicyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyPolicyTextView.setOnClickListener(new PrivacyPolicyListener(this));

		return rootView;
		
	}
	
	@Override
	public final void onStart() {

		super.onStart();

		// Send a screen view.
		FendaLorApp.getTracker().set("&cd", "/signup");
		// The screen name is set on the tracker first, so this app view hit is recorded under
		// /signup.
		FendaLorApp.getTracker().send(MapBuilder.createAppView().build());		

	}
	
}
