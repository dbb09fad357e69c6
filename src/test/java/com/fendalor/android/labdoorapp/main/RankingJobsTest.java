package com.fendalor.android.labdoorapp.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.AppTest;
import com.fendalor.android.labdoorapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Rankings tabs, opening, following and sharing categories.
 * Seeded categories: Live (published) Coconut Water (2, 64 votes) and Protein Powder (1, 128),
 * Upcoming Fish Oil (3, 37 votes) and Multivitamins (4, 21).
 */
public class RankingJobsTest extends AppTest {

	// The Rankings menu item shows the Live and Upcoming tabs; a tab switches the pager (and back),
	// each page listing its categories.
	@Test
	public void rankingsTabsListLiveAndUpcomingCategories() throws Exception {
		// Rows are read from each list's laid-out child views, so both pages must be loaded;
		// rankings() waits for both positions.
		final MainActivity main = rankings(launchSignedIn());
		final android.app.ActionBar bar = main.getActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Live", bar.getTabAt(0).getText().toString());
		assertEquals("Upcoming", bar.getTabAt(1).getText().toString());
		assertEquals("[Coconut Water][Protein Powder]", rows(main, 0));
		assertEquals("[Fish Oil][Multivitamins]", rows(main, 1));
		// Selecting a tab moves the pager, and moving the pager selects the tab; both directions
		// are checked.
		bar.getTabAt(1).select();
		assertEquals(1, rankingsFragment(main).viewPager.getCurrentItem());
		rankingsFragment(main).viewPager.setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
	}

	// A live category opens its leaderboards, an upcoming one its follow page.
	@Test
	public void openCategoryShowsLeaderboardsOrFollowPage() throws Exception {
		final MainActivity main = rankings(launchSignedIn());
		row(main, 0, "Protein Powder").findViewById(R.id.ranking_categories_list_item_frameLayout).performClick();
		idle(100);
		assertTrue(current(main) instanceof LeaderboardsFragment);
		assertEquals("PROTEIN POWDER", main.getActionBar().getTitle().toString());
		// Going back builds the Rankings pages again, so the Upcoming list must fill before its
		// rows can be found.
		main.onBackPressed();
		until(() -> loaded(main, 1));
		row(main, 1, "Fish Oil").findViewById(R.id.ranking_categories_list_item_frameLayout).performClick();
		idle(100);
		assertTrue(current(main) instanceof CategoryFollowFragment);
		assertEquals("FISH OIL", main.getActionBar().getTitle().toString());
		// 37 is Fish Oil's seeded vote count, shown before any follow.
		assertTrue(screen(main).contains("[37]"));
	}

	// The row's check box follows the category and unfollows it, stored locally (the box
	// stays so when Rankings opens again) and sent to the service.
	@Test
	public void followAndUnfollowFromList() throws Exception {
		MainActivity main = rankings(launchSignedIn());
		box(main, 1, "Fish Oil").performClick();
		// The service call runs in the background, so the count is polled: 37 + 1 = 38.
		until(() -> votes(3) == 38);
		assertEquals("[3]", following());
		// Opening Rankings again builds new rows, so the checked box must come from the stored
		// follow, not from the old view.
		main = rankings(main);
		assertTrue(box(main, 1, "Fish Oil").isChecked());
		box(main, 1, "Fish Oil").performClick();
		until(() -> votes(3) == 37);
		assertEquals("[]", following());
		main = rankings(main);
		assertFalse(box(main, 1, "Fish Oil").isChecked());
	}

	// Following on the category page raises the vote count text, unfollowing (the action
	// bar's Follow button) lowers it, each sent to the service.
	@Test
	public void followAndUnfollowOnCategoryPage() throws Exception {
		final MainActivity main = followPage(rankings(launchSignedIn()), "Fish Oil");
		final CheckBox follow = (CheckBox) main.findViewById(R.id.category_follow_follow_checkBox);
		follow.performClick();
		// The count text changes at once, before the service answers; only the service's values
		// need until().
		assertEquals("38", count(main));
		assertEquals("Following", follow.getText().toString());
		until(() -> votes(3) == 38);
		assertEquals("[3]", following());
		// Unfollowing here goes through the menu item's action view, not the check box, and still
		// clears the box.
		shadowOf(main).getOptionsMenu().findItem(R.id.category_follow_follow_menuItem).getActionView().performClick();
		assertEquals("37", count(main));
		assertFalse(follow.isChecked());
		assertEquals("Follow this category", follow.getText().toString());
		until(() -> votes(3) == 37);
		assertEquals("[]", following());
	}

	// "Follow all" follows every category of the tab (Upcoming, then Live) and tells the
	// service; unfollowing one of them offers "Follow all" again.
	@Test
	public void followAllCategoriesOfTab() throws Exception {
		final MainActivity main = rankings(launchSignedIn());
		final CheckBox upcomingAll = page(main, 1).followAllCheckBox;
		assertEquals("Follow all", upcomingAll.getText().toString());
		upcomingAll.performClick();
		// Lets the follow-all handler check every row before the rows are read.
		idle(50);
		assertTrue(box(main, 1, "Fish Oil").isChecked() && box(main, 1, "Multivitamins").isChecked());
		assertEquals("Following all", upcomingAll.getText().toString());
		// With every category of the tab followed, "Following all" stays disabled until one is
		// unfollowed.
		assertFalse(upcomingAll.isEnabled());
		until(() -> votes(4) == 22);
		// Fish Oil 37 + 1 = 38, Multivitamins 21 + 1 = 22.
		assertEquals(38, votes(3));
		assertEquals("[3,4]", following());
		// Live: Protein Powder 128 + 1 = 129, Coconut Water 64 + 1 = 65.
		page(main, 0).followAllCheckBox.performClick();
		until(() -> votes(1) == 129 && votes(2) == 65);
		box(main, 1, "Fish Oil").performClick();
		idle(50);
		assertEquals("Follow all", upcomingAll.getText().toString());
		assertTrue(upcomingAll.isEnabled() && !upcomingAll.isChecked());
	}

	// Rule (follow counts): following twice does not count twice, unfollowing lowers the count,
	// and after a sync the page's count text is the service's.
	@Test
	public void followCountsMatchServiceAfterSync() throws Exception {
		MainActivity main = rankings(launchSignedIn());
		box(main, 1, "Fish Oil").performClick();
		until(() -> votes(3) == 38);
		// Fish Oil is already followed; follow all must leave it at 38, not 39.
		page(main, 1).followAllCheckBox.performClick();
		until(() -> votes(4) == 22);
		assertEquals(38, votes(3));
		box(main, 1, "Fish Oil").performClick();
		until(() -> votes(3) == 37);
		// A new launch syncs with the service, so the counts shown afterwards are the service's.
		launch();
		// The launched activity is only queued; wait for it before starting it.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		final MainActivity synced = followPage(rankings(startNext()), "Multivitamins");
		// Multivitamins 21 + 1 from follow all.
		assertEquals("22", count(synced));
		synced.onBackPressed();
		until(() -> loaded(synced, 1));
		// Fish Oil is back to 37 after the unfollow.
		assertEquals("37", count(followPage(synced, "Fish Oil")));
	}

	// The Facebook button shows the feed dialog; Share posts ("Posted story" toast), Cancel does not.
	@Test
	public void shareCategoryOnFacebook() throws Exception {
		final MainActivity main = followPage(rankings(launchSignedIn()), "Fish Oil");
		main.findViewById(R.id.category_follow_share_fb_imageView).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("[TestRankApp for Android]"));
		button(dialog, "Share").performClick();
		// Only the prefix is fixed; the posted id varies.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
		assertFalse(dialog.isShowing());
		main.findViewById(R.id.category_follow_share_fb_imageView).performClick();
		dialog = ShadowDialog.getLatestDialog();
		button(dialog, "Cancel").performClick();
		assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
	}

	// The Twitter button opens the tweet page, its web view loading the tweet with the category's name.
	@Test
	public void shareCategoryOnTwitter() throws Exception {
		final MainActivity main = followPage(rankings(launchSignedIn()), "Fish Oil");
		main.findViewById(R.id.category_follow_share_twitter_imageView).performClick();
		idle(100);
		assertTrue(current(main) instanceof TwitterShareFragment);
		assertEquals("SHARE ON TWITTER", main.getActionBar().getTitle().toString());
		final String url = shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
		// The expected text is unencoded, with spaces; the URL is the failure message.
		assertTrue(url, url.startsWith("https://twitter.com/intent/tweet?text=I just followed Fish Oil on @VendorRatings."));
	}

	// Rule: turned while shown, Rankings keeps its tabs and title in the new window and its rows open
	// the category there; the follow page keeps its title and its Twitter button opens the tweet page
	@Test
	public void rankingsAfterRotation() throws Exception {
		rankings(launchSignedIn());
		// rotate() gives a new activity whose pages load again; the earlier reference is not used
		// after this.
		final MainActivity main = rotate();
		until(() -> loaded(main, 0) && loaded(main, 1));
		assertEquals("RANKINGS", main.getActionBar().getTitle().toString());
		assertEquals(2, main.getActionBar().getTabCount());
		row(main, 0, "Protein Powder").findViewById(R.id.ranking_categories_list_item_frameLayout).performClick();
		idle(100);
		assertTrue(current(main) instanceof LeaderboardsFragment);
		main.onBackPressed();
		until(() -> loaded(main, 1));
		followPage(main, "Fish Oil");
		final MainActivity follow = rotate();
		assertEquals("FISH OIL", follow.getActionBar().getTitle().toString());
		follow.findViewById(R.id.category_follow_share_twitter_imageView).performClick();
		idle(100);
		assertTrue(current(follow) instanceof TwitterShareFragment);
	}

	// Rule: leaving the app and coming back keeps both Rankings pages on the screen
	@Test
	public void rankingsAfterLeavingApp() throws Exception {
		final MainActivity main = rankings(launchSignedIn());
		leaveAndReturn();
		// The screen text lists the Live page, then Upcoming; an empty [] follows each category
		// name.
		until(() -> screen(main).startsWith("[Follow all][Coconut Water][][Protein Powder][][Follow all][Fish Oil]"));
	}

	// Picks Rankings from the menu and waits for both tabs' lists.
	private static MainActivity rankings(final MainActivity from) throws Exception {
		shadowOf(from).clickMenuItem(R.id.menu_rankings);
		final MainActivity main = startNext();
		// Each page loads its own list, so both are waited for.
		until(() -> loaded(main, 0) && loaded(main, 1));
		return main;
	}

	// Opens the upcoming category's follow page from its row.
	private static MainActivity followPage(final MainActivity main, final String name) {
		row(main, 1, name).findViewById(R.id.ranking_categories_list_item_frameLayout).performClick();
		// Lets the fragment transaction run.
		idle(100);
		return main;
	}

	private static RankingsFragment rankingsFragment(final MainActivity main) {
		// Fails with a ClassCastException when another screen is shown.
		return (RankingsFragment) current(main);
	}

	private static RankingCategoriesFragment page(final MainActivity main, final int position) {
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
		// pages; position 0 is Live, 1 Upcoming.
		return (RankingCategoriesFragment) rankingsFragment(main).getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.rankingsCategoriesViewPager + ":" + position);
	}

	private static boolean loaded(final MainActivity main, final int position) {
		// Each poll runs the main looper briefly; false until the page exists, has a view and its
		// list has at least one row laid out.
		idle(20);
		return current(main) instanceof RankingsFragment && page(main, position) != null
				&& page(main, position).getView() != null && page(main, position).getListView().getChildCount() > 0;
	}

	// The category names of the page's rows.
	private static String rows(final MainActivity main, final int position) {
		final ListView list = page(main, position).getListView();
		final StringBuilder names = new StringBuilder();
		// Only the list's current child views are read, so rows outside the laid-out ones are
		// missed.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append('[').append(((TextView) list.getChildAt(i).findViewById(R.id.ranking_categories_list_item_textView)).getText()).append(']');
		}
		return names.toString();
	}

	private static View row(final MainActivity main, final int position, final String name) {
		final ListView list = page(main, position).getListView();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.ranking_categories_list_item_textView)).getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		// A name not among the laid-out rows fails the test here.
		throw new AssertionError(name + " not listed");
	}

	private static CheckBox box(final MainActivity main, final int position, final String name) {
		return (CheckBox) row(main, position, name).findViewById(R.id.ranking_categories_list_item_checkBox);
	}

	private static String count(final MainActivity main) {
		return ((TextView) main.findViewById(R.id.category_follow_number)).getText().toString();
	}

	private static String texts(final View view) {
		final StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			// Buttons and check boxes are TextViews too, so their text is collected; a parent
			// comes before its children.
			texts.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	private static Button button(final Dialog dialog, final String text) {
		final ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case; the first match
		// is taken, and no match throws IndexOutOfBoundsException.
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return (Button) found.get(0);
	}

	// The category ids the service stores as followed by the user.
	private static String following() throws Exception {
		// org.json writes the array without spaces, e.g. "[3,4]" or "[]".
		return serviceJson("user/getUser").getJSONArray("listCategoryFollowing").toString();
	}

	// The category's vote count at the service.
	private static long votes(final long idCategory) {
		try {
			// Exceptions become AssertionError so this can run inside until() without a throws
			// clause.
			final JSONArray categories = serviceJson("product/dataBase").getJSONArray("listCategory");
			for (int i = 0; i < categories.length(); i++) {
				if (categories.getJSONObject(i).getLong("idObject") == idCategory) {
					return categories.getJSONObject(i).getLong("countVotes");
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// An unknown id fails rather than reading as zero votes.
		throw new AssertionError("no category " + idCategory);
	}
}
