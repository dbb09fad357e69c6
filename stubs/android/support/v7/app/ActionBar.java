// Stand-in for appcompat-v7's android.support.v7.app.ActionBar with Tab and TabListener (appcompat-v7 is not served).
// Every call is done by the framework's android.app.ActionBar and its tabs.
package android.support.v7.app;

import android.support.v4.app.FragmentTransaction;

public class ActionBar {

	public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;
	public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

	private final ActionBarActivity activity;
	private final android.app.ActionBar actionBar;

	ActionBar(final ActionBarActivity activity, final android.app.ActionBar actionBar) {
		this.activity = activity;
		this.actionBar = actionBar;
	}

	public void setIcon(final int resId) {
		actionBar.setIcon(resId);
	}

	public void setTitle(final CharSequence title) {
		actionBar.setTitle(title);
	}

	public void show() {
		actionBar.show();
	}

	public void hide() {
		actionBar.hide();
	}

	public Tab newTab() {
		return new Tab(activity, actionBar.newTab());
	}

	public void addTab(final Tab tab) {
		actionBar.addTab(tab.tab);
	}

	public void removeAllTabs() {
		actionBar.removeAllTabs();
	}

	public Tab getSelectedTab() {
		final android.app.ActionBar.Tab tab = actionBar.getSelectedTab();
		return tab == null ? null : (Tab) tab.getTag();
	}

	public void setNavigationMode(final int mode) {
		actionBar.setNavigationMode(mode);
	}

	public void setSelectedNavigationItem(final int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	// A support tab over a framework tab (the framework tab's tag leads back to it).
	public static class Tab {

		private final ActionBarActivity activity;
		final android.app.ActionBar.Tab tab;

		Tab(final ActionBarActivity activity, final android.app.ActionBar.Tab tab) {
			this.activity = activity;
			this.tab = tab;
			tab.setTag(this);
		}

		public Tab setText(final CharSequence text) {
			tab.setText(text);
			return this;
		}

		// The framework calls the listener with this tab and a support transaction,
		// committed when the listener put something in it (as appcompat does).
		public Tab setTabListener(final TabListener listener) {
			tab.setTabListener(new android.app.ActionBar.TabListener() {
				@Override
				public void onTabSelected(final android.app.ActionBar.Tab t,
						final android.app.FragmentTransaction unused) {
					final FragmentTransaction ft = beginTransaction();
					listener.onTabSelected(Tab.this, ft);
					commit(ft);
				}

				@Override
				public void onTabUnselected(final android.app.ActionBar.Tab t,
						final android.app.FragmentTransaction unused) {
					final FragmentTransaction ft = beginTransaction();
					listener.onTabUnselected(Tab.this, ft);
					commit(ft);
				}

				@Override
				public void onTabReselected(final android.app.ActionBar.Tab t,
						final android.app.FragmentTransaction unused) {
					final FragmentTransaction ft = beginTransaction();
					listener.onTabReselected(Tab.this, ft);
					commit(ft);
				}
			});
			return this;
		}

		public int getPosition() {
			return tab.getPosition();
		}

		private FragmentTransaction beginTransaction() {
			return activity.getSupportFragmentManager().beginTransaction()
					.disallowAddToBackStack();
		}

		private static void commit(final FragmentTransaction ft) {
			if (!ft.isEmpty()) {
				ft.commit();
			}
		}
	}

	public interface TabListener {
		void onTabSelected(Tab tab, FragmentTransaction ft);

		void onTabUnselected(Tab tab, FragmentTransaction ft);

		void onTabReselected(Tab tab, FragmentTransaction ft);
	}
}
