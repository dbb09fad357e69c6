package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.AppUtils;

import com.facebook.Session;
import com.fendalor.android.labdoorapp.AppTest;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.main.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The intro: start and version check, update screen, terms agreement, sign in (email and
 * Facebook), sign up, Terms of Service and Privacy Policy texts; with their rules and error paths.
 */
public class IntroJobsTest extends AppTest {

	/**
	 * Names of the facebook.* system properties, in the same order as the values in
	 * facebookAccount.
	 */
	private static final String[] FACEBOOK = { "id", "firstName", "lastName", "email", "birthday", "gender" };

	// The Facebook account and session live as long as the JVM; each test is a new process.
	@After
	public void forgetFacebook() {
		for (final String name : FACEBOOK) {
			// The Facebook account is read from these properties, which would otherwise outlive
			// the test.
			System.clearProperty("facebook." + name);
		}
		// Without this, the next Facebook sign-in would find this test's session already open.
		Session.setActiveSession(null);
	}

	// The start checks the version, then shows the login screen;
	// with the service's minimum app version raised, the update screen with the service's message.
	@Test
	public void startShowsLoginOrUpdateScreen() {
		assertTrue(screen(login().getActivity()).contains("[LOG IN][LOG IN WITH FACEBOOK][SIGN UP]"));
		// A minimum one above the app's own version makes the app too old.
		service.setMinVersion(FendaLorApp.techVersion + 1);
		final IntroActivity intro = launch();
		until(() -> current(intro) instanceof UpdateAppFragment);
		assertTrue(screen(intro).contains("[This version of the app is no longer supported. Please update the app to continue.]"));
		// no answer from the service: the check finds the version not open
		service.stop();
		final IntroActivity unanswered = launch();
		until(() -> current(unanswered) instanceof UpdateAppFragment);
	}

	// The update screen's button opens the app's page in the store.
	@Test
	public void updateButtonOpensStorePage() {
		service.setMinVersion(FendaLorApp.techVersion + 1);
		final IntroActivity intro = launch();
		until(() -> current(intro) instanceof UpdateAppFragment);
		click(intro, R.id.update_app_fake_button_update_textView);
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The market: link carries the app's package id.
		assertEquals("market://details?id=com.fendalor.android.labdoorapp", intent.getDataString());
	}

	// Signing in or up asks to agree to the terms first: disagree stays with nothing sent; agree
	// sends the sign-in (here the service's answer for an unknown email is toasted).
	@Test
	public void termsAgreementBeforeSignInOrUp() throws IOException {
		final LoginFragment login = login();
		signIn(login, EMAIL, PASSWORD);
		// Disagreeing sends nothing: no toast appears and the login screen stays the same
		// instance.
		answer(false);
		idle(200);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertSame(login, current(login.getActivity()));
		signIn(login, EMAIL, PASSWORD);
		answer(true);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No account uses this email address. Please sign up first.", ShadowToast.getTextOfLatestToast());
		final SignupFragment signup = signupScreen(login.getActivity());
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD);
		answer(false);
		idle(200);
		assertSame(signup, current(signup.getActivity()));
		// 404 shows the declined sign-up never reached the service.
		assertTrue(post("user/getUser", "email=" + EMAIL).startsWith("404 "));
	}

	// A user who signed up earlier signs in with email;
	// the app restarts and the sync opens What's New.
	@Test
	public void signInWithEmail() throws Exception {
		signedUpEarlier();
		final LoginFragment login = login();
		signIn(login, EMAIL, PASSWORD);
		answer(true);
		restartsOntoWhatsNew();
	}

	// The Facebook button, after agreeing, signs the run's Facebook account in and opens What's New.
	@Test
	public void signInWithFacebook() throws Exception {
		facebookAccount("bob@example.com");
		final LoginFragment login = login();
		click(login.getActivity(), R.id.intro_fb_button);
		answer(true);
		restartsOntoWhatsNew();
		assertTrue(post("user/getUser", "email=bob@example.com").startsWith("200 "));
	}

	// Signing up through the sign-up screen lands on What's New with the service's products.
	@Test
	public void signUp() throws Exception {
		final SignupFragment signup = signupScreen();
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD);
		answer(true);
		restartsOntoWhatsNew();
	}

	// Terms of Service from the login and the sign-up screens shows the asset's text.
	@Test
	public void termsOfServiceText() throws IOException {
		showsAssetFromLoginAndSignup(R.id.intro_terms_of_service_textView, "TermsOfUse.txt", "[TERMS OF SERVICE]");
	}

	// Privacy Policy from the login and the sign-up screens shows the asset's text.
	@Test
	public void privacyPolicyText() throws IOException {
		showsAssetFromLoginAndSignup(R.id.intro_privacy_policy_textView, "PrivacyPolicy.txt", "[PRIVACY POLICY]");
	}

	// Rule: after a rotation (the status check then shows a new login screen), the sign-up and the
	// login screens behind it ask for the agreement in the new window; agreeing signs in.
	@Test
	public void signUpAndInAfterRotation() throws Exception {
		signedUpEarlier();
		final SignupFragment signup = signupScreen();
		// The rotated activity's status check puts a new login screen on top of the kept sign-up
		// screen.
		final IntroActivity intro = rotate();
		until(() -> current(intro) instanceof LoginFragment);
		intro.onBackPressed();
		idle(0);
		// Back shows the sign-up fragment from before the rotation, as the same instance, so its
		// fields still work.
		assertSame(signup, current(intro));
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD);
		// Declining here only checks that the dialog opens in the new window.
		answer(false);
		intro.onBackPressed();
		idle(0);
		final LoginFragment login = (LoginFragment) current(intro);
		signIn(login, EMAIL, PASSWORD);
		answer(true);
		restartsOntoWhatsNew();
	}

	// Rule: a bad email or a too short password is toasted; no agreement is asked, nothing is sent.
	@Test
	public void signInValidationToasts() {
		final LoginFragment login = login();
		// Nothing after the "@" makes the address invalid.
		signIn(login, "ann@", PASSWORD);
		assertEquals(string(R.string.toast_invalid_email), ShadowToast.getTextOfLatestToast());
		// Five characters is too short.
		signIn(login, EMAIL, "12345");
		assertEquals(string(R.string.toast_invalid_password), ShadowToast.getTextOfLatestToast());
		// No dialog at all means no agreement was asked.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// Rule: an empty name, a bad email, a too short password or passwords that do not match are
	// toasted; no agreement is asked and the service stores no user.
	@Test
	public void signUpValidationToasts() throws IOException {
		final SignupFragment signup = signupScreen();
		// A name of only spaces counts as empty.
		signUp(signup, " ", EMAIL, PASSWORD, PASSWORD);
		assertEquals(string(R.string.toast_invalid_name), ShadowToast.getTextOfLatestToast());
		signUp(signup, "Ann", "ann.example.com", PASSWORD, PASSWORD);
		assertEquals(string(R.string.toast_invalid_email), ShadowToast.getTextOfLatestToast());
		signUp(signup, "Ann", EMAIL, "12345", "12345");
		assertEquals(string(R.string.toast_invalid_password), ShadowToast.getTextOfLatestToast());
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD + "x");
		assertEquals(string(R.string.toast_passwords_no_match), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(post("user/getUser", "email=" + EMAIL).startsWith("404 "));
	}

	// Error path: the service refuses a wrong password and an email already taken; its message
	// is toasted and the app stays where it is.
	@Test
	public void serviceRefusalToasted() throws Exception {
		signedUpEarlier();
		final LoginFragment login = login();
		signIn(login, EMAIL, PASSWORD + "x");
		answer(true);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("The password is incorrect.", ShadowToast.getTextOfLatestToast());
		assertSame(login, current(login.getActivity()));
		final SignupFragment signup = signupScreen(login.getActivity());
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD);
		answer(true);
		// The first refusal's toast is still the latest, so the second one is awaited by count.
		until(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("An account already exists for this email address.", ShadowToast.getTextOfLatestToast());
		assertSame(signup, current(signup.getActivity()));
		// No restart was started, so neither refusal signed anyone in.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// Error path: Facebook without an account fails as the SDK reports it (the app only logs it);
	// an account that gives no email shows the app's toast. Nothing is sent, the login screen stays.
	@Test
	public void facebookWithoutAccountOrEmail() throws IOException {
		final LoginFragment login = login();
		// No facebook.* properties are set, so the SDK fails; the app only logs it and shows no
		// toast.
		click(login.getActivity(), R.id.intro_fb_button);
		answer(true);
		idle(200);
		assertNull(ShadowToast.getTextOfLatestToast());
		facebookAccount(null);
		click(login.getActivity(), R.id.intro_fb_button);
		answer(true);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(string(R.string.toast_no_email_facebook), ShadowToast.getTextOfLatestToast());
		assertSame(login, current(login.getActivity()));
		assertTrue(post("user/getUser", "email=bob@example.com").startsWith("404 "));
	}

	// Error path: with no connection the sign-in, Facebook and sign-up buttons do nothing; nothing is sent.
	@Test
	public void noConnectionButtonsDoNothing() throws IOException {
		final LoginFragment login = login();
		// Set directly, without a connectivity broadcast.
		FendaLorApp.connected = false;
		signIn(login, EMAIL, PASSWORD);
		click(login.getActivity(), R.id.intro_fb_button);
		final SignupFragment signup = signupScreen(login.getActivity());
		signUp(signup, "Ann", EMAIL, PASSWORD, PASSWORD);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(post("user/getUser", "email=" + EMAIL).startsWith("404 "));
	}

	// Opens the link on the login screen, goes back, then opens it on the sign-up screen: the asset's
	// text under the title in the action bar.
	private static void showsAssetFromLoginAndSignup(final int link, final String asset, final String title) throws IOException {
		final Activity intro = login().getActivity();
		final String text;
		try (InputStream in = intro.getAssets().open(asset)) {
			// screen() wraps each text in brackets and puts the action bar title last.
			text = "[" + new String(in.readAllBytes(), StandardCharsets.UTF_8) + "]" + title;
		}
		click(intro, link);
		assertTrue(screen(intro).contains(text));
		intro.onBackPressed();
		idle(0);
		signupScreen(intro);
		// The text must not carry over onto the sign-up screen.
		assertFalse(screen(intro).contains(text));
		click(intro, link);
		assertTrue(screen(intro).contains(text));
	}

	// Starts the app and waits for the version check to show the login screen.
	private static LoginFragment login() {
		final IntroActivity intro = launch();
		until(() -> current(intro) instanceof LoginFragment);
		return (LoginFragment) current(intro);
	}

	private static SignupFragment signupScreen() {
		return signupScreen(login().getActivity());
	}

	private static SignupFragment signupScreen(final Activity intro) {
		click(intro, R.id.intro_go_to_signup_fragment);
		return (SignupFragment) current(intro);
	}

	private static void signIn(final LoginFragment login, final String email, final String password) {
		login.emailField.setText(email);
		login.passwordField.setText(password);
		click(login.getActivity(), R.id.intro_login_button);
	}

	private static void signUp(final SignupFragment signup, final String firstName, final String email,
			final String password, final String confirmPassword) {
		signup.firstNameField.setText(firstName);
		signup.lastNameField.setText("Lee");
		signup.emailField.setText(email);
		signup.passwordField.setText(password);
		signup.confirmPasswordField.setText(confirmPassword);
		click(signup.getActivity(), R.id.intro_signup_button);
	}

	// Answers the terms agreement dialog.
	private static void answer(final boolean agree) {
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		// Either button closes the dialog.
		assertFalse(dialog.isShowing());
	}

	// Starts the restarted app as the system would, then the main screen that the sync opens: What's New
	// with the service's products.
	private static void restartsOntoWhatsNew() throws ClassNotFoundException {
		// Signing in restarts the app with IntroActivity; after its sync, it starts MainActivity.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertTrue(startNext() instanceof IntroActivity);
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		final MainActivity main = startNext();
		until(() -> screen(main).contains("[Northfield Whey Isolate]"));
	}

	// A user who signed up on the service earlier (e.g. on another device).
	private static void signedUpEarlier() throws IOException {
		// The service stores what it is sent. The hash sent here is what the app sends for
		// PASSWORD, so a sign-in with PASSWORD matches.
		assertTrue(post("user/signUp", "email=" + EMAIL + "&firstName=Ann&lastName=Lee&password="
				+ AppUtils.hashPassword(PASSWORD)).startsWith("200 {\"success\":true"));
	}

	// The Facebook account given to the run; without email when it is null.
	private static void facebookAccount(final String email) {
		final String[] values = { "1001", "Bob", "Ray", email, "01/02/1990", "male" };
		for (int i = 0; i < FACEBOOK.length; i++) {
			// A null value leaves its property unset; forgetFacebook cleared them all, so there is
			// no facebook.email.
			if (values[i] != null) {
				System.setProperty("facebook." + FACEBOOK[i], values[i]);
			}
		}
	}

	private static void click(final Activity activity, final int id) {
		activity.findViewById(id).performClick();
		// Runs the work the click posted to the main looper.
		idle(0);
	}

	private static String string(final int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
