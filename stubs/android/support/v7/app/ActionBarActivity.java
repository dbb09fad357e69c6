// Stand-in for appcompat-v7's android.support.v7.app.ActionBarActivity (appcompat-v7 is not served).
// The support action bar wraps the framework's action bar (the app theme is a Holo DarkActionBar theme).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	// The framework's action bar wrapped as the support one (null when the window has none).
	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(this, getActionBar());
		}
		return supportActionBar;
	}
}
