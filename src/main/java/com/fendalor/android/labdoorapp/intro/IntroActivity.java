package com.fendalor.android.labdoorapp.intro;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;
import android.view.WindowManager;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.SingleFragmentActivity;
import com.fendalor.android.labdoorapp.main.MainActivity;
import com.fendalor.android.labdoorapp.utils.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Launch screen. It keeps itself and the version-check result in static fields, so tasks,
 * listeners and the receiver here reach it without a reference.
 */
public class IntroActivity extends SingleFragmentActivity {

	/**
	 * These are CheckStatusTask's result codes. They are compared with ==, so results must come
	 * from these same constants.
	 */
	final static Integer STATUS_LOGGED_OUT = 0;
	final static Integer STATUS_LOGGED_IN = 1;
	final static Integer STATUS_VERSION_MESSAGE = 99;
	/**
	 * Set by checkMobileVersion on a background thread and read straight after it in the same
	 * task.
	 */
	static Boolean versionOpen;
	static String versionMessage;
	/**
	 * The most recently created instance. It is set in onCreate before onResume starts any task
	 * that reads it.
	 */
	static android.support.v7.app.ActionBarActivity activity;

	// Broadcast receiver for when the database is synced
	private BroadcastReceiver receiver = new DataUpdateReceiver(this);

	// Custom font spans and typefaces.
	public static CustomTypefaceSpan romanFont;
	public static Typeface romanTypeface;
	public static CustomTypefaceSpan boldFont;
	public static Typeface boldTypeface;

	// Restarts this activity in a new task.
	public static void restart() {
		// FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
		// context, not from an activity.
		final Intent restartIntent = new Intent(activity.getBaseContext(),
				IntroActivity.class);
		restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.getApplication().startActivity(restartIntent);
	}

	// Starts the main activity.
	public static void openMain() {

		final Intent intent = new Intent(activity, MainActivity.class);

		final Bundle extras = new Bundle();
		extras.putInt("com.fendalor.android.labdoorapp.mainActivity.InitialFragmentCode",
				0);
		intent.putExtras(extras);

		// This activity is finished so it is not left behind the main screen.
		activity.finish();
		activity.startActivity(intent);
	}

	// Shows the login fragment.
	public static void showLoginFragment() {
		final Fragment loginFragment = new LoginFragment();
		AppUtils.changeToFragment(activity, loginFragment, "IntroActivity");
	}

	// Contacts the server to check if we can continue using the mobile version
	// of the app.
	public static void checkMobileVersion() {
		// Blocking network call, so it must run off the main thread as CheckStatusTask does.
		// Parameters are UTF-8 URL-encoded into the query.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("techVersion",
						FendaLorApp.techVersion.toString()));
		nameValuePairs.add(new BasicNameValuePair("platform",
				FendaLorApp.platform.toString()));
		nameValuePairs.add(new BasicNameValuePair("osVersion",
				FendaLorApp.sdkVersion.toString()));
		nameValuePairs.add(new BasicNameValuePair("deviceName",
				FendaLorApp.deviceModel));
		final String url = FendaLorApp.serviceUrl + "/ws/product/checkMobileVersion?"
				+ URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8);

		final byte[] body = AppUtils.download(url);
		// With no response body, null is passed on to parseObject.
		final JSONObject result = AppUtils
				.parseObject((body != null) ? new String(body) : null);

		versionOpen = AppUtils.getBoolean(result,
				"isOpen");
		versionMessage = AppUtils.getString(result,
				"message");
	}

	@Override
	protected final Fragment createFragment() {
		return new IntroFragment();
	}

	// Android callback method which accepts Bundle instance with saved data
	// from the last session.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must be set before any static helper or task here uses the activity.
		activity = this;

		// The font spans and typefaces are static so LoginFragment can apply them. They must exist
		// before it builds its view.
		romanFont = new CustomTypefaceSpan(this, "HelveticaLTStd-Roman.ttf");
		romanTypeface = CustomTypefaceSpan
				.getCachedTypeface("HelveticaLTStd-Roman.ttf");
		boldFont = new CustomTypefaceSpan(this, "HelveticaLTStd-Bold.ttf");
		boldTypeface = CustomTypefaceSpan
				.getCachedTypeface("HelveticaLTStd-Bold.ttf");

		activity.getSupportActionBar().setIcon(android.R.color.transparent);
		activity.getSupportActionBar().hide();
	}

	//Android callback method which is called before the activity is destroyed.
	@Override
	protected void onDestroy() {
		// Shows the action bar again, since onCreate hid it.
		getSupportActionBar().show();
		super.onDestroy();
	}

	// Android callback method which is called if the activity is hidden behind
	// another activity.
	@Override
	protected void onPause() {
		// Unregistered here and registered again in onResume, so the receiver only acts while this
		// activity is in front.
		android.support.v4.content.LocalBroadcastManager.getInstance(activity)
				.unregisterReceiver(receiver);
		super.onPause();
	}

	// Android callback method which activates the database update receiver
	// and starts the status check.
	@Override
	protected void onResume() {
		super.onResume();

		android.support.v4.content.LocalBroadcastManager
				.getInstance(activity)
				.registerReceiver(receiver,
						new IntentFilter(
								"com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated"));

		// The status check runs on every resume, but only when online. Offline, the intro screen
		// stays.
		if (AppUtils.isConnected(activity))
			new CheckStatusTask().execute();
	}

}
