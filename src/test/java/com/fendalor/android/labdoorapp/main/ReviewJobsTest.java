package com.fendalor.android.labdoorapp.main;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.fendalor.android.labdoorapp.AppTest;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.ws.WebService;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Like / dislike a product, the reviews list, the review details, writing a review;
 * and their rules: the missing ratings, the refused review, the vote that replaces a vote.
 * Product 101 (Northfield Whey Isolate) has reviews 203, 201 by Dana Whitfield and 202 (anonymous) by Marco Alvarez.
 */
public class ReviewJobsTest extends AppTest {

	// Liking a product on its report stores the vote in the local database and sends it to the service.
	@Test
	public void likeIsSavedAndSent() throws Exception {
		final MainActivity main = launchSignedIn();
		final ReportFragment report = openReport(main, 101);
		final RadioButton like = (RadioButton) main.findViewById(R.id.report_like);
		like.performClick();
		final long idUser = report.user.getIdObject();
		// The vote reaches the service in the background, so it is polled.
		until(() -> "[true]".equals(serviceVotes(idUser)));
		assertTrue(like.isChecked());
		// The local row stores a like as 1.
		until(() -> "[1]".equals(localVotes(idUser)));
	}

	// Rule: a dislike after a like replaces the vote: one vote for the user and product, locally and at the service.
	@Test
	public void dislikeReplacesLike() throws Exception {
		final MainActivity main = launchSignedIn();
		final long idUser = openReport(main, 101).user.getIdObject();
		main.findViewById(R.id.report_like).performClick();
		until(() -> "[true]".equals(serviceVotes(idUser)));
		main.findViewById(R.id.report_dislike).performClick();
		until(() -> "[false]".equals(serviceVotes(idUser)));
		// The exact string matters: a second row would read "[1, 0]" here and "[true, false]"
		// above.
		until(() -> "[0]".equals(localVotes(idUser)));
	}

	// The reviews open from the report's review count: the averages header, one row per reviewer (the newest review).
	@Test
	public void reviewsListShowsAveragesAndOneRowPerReviewer() throws Exception {
		final MainActivity main = launchSignedIn();
		final ReviewsFragment reviews = openReviews(main);
		final String seen = screen(main);
		// Three reviews but two rows: only each reviewer's newest review is listed.
		assertEquals(2, reviews.getListAdapter().getCount());
		assertTrue(seen, seen.contains("[Still good after three months]"));
		assertTrue(seen, seen.contains(" | Posted by Dana Whitfield]"));
		assertTrue(seen, seen.contains("[Good, a bit pricey]"));
		assertTrue(seen, seen.contains(" | Posted by Anonymous]"));
		// Dana Whitfield's older review stays off the list.
		assertFalse(seen, seen.contains("Clean taste, mixes well"));
		// Averages take every review, not just the listed ones: 4.33 is 13 / 3; with the written
		// review's 4 it becomes 17 / 4 = 4.25.
		assertEquals("4.33", rating(reviews.headerLayout, R.id.reviews_list_header_overall));
		assertEquals("[Taste]4.33", row(reviews.headerLayout, R.id.reviews_list_header_attr_1));
		assertEquals("[Mixability]4.33", row(reviews.headerLayout, R.id.reviews_list_header_attr_2));
		assertEquals("[Digestibility]3.33", row(reviews.headerLayout, R.id.reviews_list_header_attr_3));
		assertEquals("[Value]4.5", row(reviews.headerLayout, R.id.reviews_list_header_attr_4));
	}

	// A review row opens the reviewer's reviews, newest first, under the ratings of the newest one (unrated ones left out).
	@Test
	public void reviewRowOpensTheReviewersReviews() throws Exception {
		final MainActivity main = launchSignedIn();
		final ListView list = openReviews(main).getListView();
		// Child 1 and position 1 name the same row, the one with Dana Whitfield's reviews.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		idle(100);
		final ReviewsDetailsFragment details = (ReviewsDetailsFragment) current(main);
		final String seen = screen(main);
		assertTrue(seen, seen.contains("[Still good after three months]"));
		// Newest first: the newer title must come before the older one.
		assertTrue(seen, seen.indexOf("[Still good after three months]") < seen.indexOf("[Clean taste, mixes well]"));
		assertFalse(seen, seen.contains("Good, a bit pricey"));
		// The header shows the newest review's own ratings, not averages.
		assertEquals("4.0", rating(details.headerLayout, R.id.reviews_list_header_overall));
		assertEquals("[Digestibility]3.0", row(details.headerLayout, R.id.reviews_list_header_attr_3));
		// The newest review has no Value rating, so its row is hidden rather than shown empty.
		assertEquals(View.GONE, details.headerLayout.findViewById(R.id.reviews_list_header_attr_4).getVisibility());
	}

	// Write a review from the reviews list, submit it: the service stores it, the success dialog, OK returns
	// to the list, and the next sync shows the review in the list.
	@Test
	public void writtenReviewIsSentAndListedAfterSync() throws Exception {
		final MainActivity main = launchSignedIn();
		final ReviewsFragment reviews = openReviews(main);
		final ReviewWriteFragment write = openWrite(main, reviews);
		// Child index is the rating minus one: child 3 gives 4 overall, child 4 gives 5 for the
		// first attribute; the unset rating2 goes out as 0.
		write.overallGroup.getChildAt(3).performClick();
		write.attr1Group.getChildAt(4).performClick();
		write.titleEdit.setText("Smooth and light");
		write.commentEdit.setText("Mixes in water with a few shakes.");
		write.submitView.performClick();
		final SendReviewDialogFragment dialog = sent(main);
		assertEquals("Review sent", dialog.titleView.getText().toString());
		assertEquals("Thank you, your review has been posted.", dialog.messageView.getText().toString());
		final JSONArray stored = serviceJson("product/dataBase").getJSONArray("listReview");
		// The six seeded reviews come first, so the new one is index 6, the seventh.
		final JSONObject review = stored.getJSONObject(6);
		assertEquals(7, stored.length());
		assertEquals("Smooth and light|Mixes in water with a few shakes.|4|5|0|false|101", review.getString("title") + "|"
				+ review.getString("description") + "|" + review.getLong("ratingOverall") + "|" + review.getLong("rating1") + "|"
				+ review.getLong("rating2") + "|" + review.getBoolean("isAnonymous") + "|" + review.getLong("idProduct"));
		dialog.getDialog().findViewById(R.id.send_review_ok_fake_button).performClick();
		idle(100);
		assertSame(reviews, current(main));
		assertNull(main.getSupportFragmentManager().findFragmentByTag("SendReviewDialogFragment"));
		// the next sync, as CheckStatusTask starts it
		FendaLorApp.backgroundThread.checkDatabase();
		// A third row, since the signed-in user had no review before.
		until(() -> reviews.getListAdapter().getCount() == 3);
		final String seen = screen(main);
		assertTrue(seen, seen.contains("[Smooth and light]"));
		// Not anonymous, so the signed-in user's name shows.
		assertTrue(seen, seen.contains(" | Posted by Ann Lee][Mixes in water with a few shakes.]"));
		assertEquals("4.25", rating(reviews.headerLayout, R.id.reviews_list_header_overall));
	}

	// Rule: without the overall rating the submit shows the not-available message and sends nothing.
	@Test
	public void submitWithoutOverallRatingIsNotAvailable() throws Exception {
		final MainActivity main = launchSignedIn();
		final ReviewWriteFragment write = openWrite(main, openReviews(main));
		write.attr1Group.getChildAt(4).performClick();
		write.titleEdit.setText("No stars");
		write.submitView.performClick();
		idle(100);
		assertEquals("Please give an overall rating first.", ShadowToast.getTextOfLatestToast());
		assertNull(main.getSupportFragmentManager().findFragmentByTag("SendReviewDialogFragment"));
		assertSame(write, current(main));
		// Nothing reached the service: still the six seeded reviews.
		assertEquals(6, serviceJson("product/dataBase").getJSONArray("listReview").length());
	}

	// Rule: a review the service refuses (it no longer knows the user) shows the failure dialog with its message.
	@Test
	public void refusedReviewShowsTheFailure() throws Exception {
		final MainActivity main = launchSignedIn();
		final ReviewWriteFragment write = openWrite(main, openReviews(main));
		service.stop();
		// The same port keeps the app's address valid; the new service holds only the stub data.
		service = WebService.start(service.port(), "stubs/ws-data.json");
		// Child 1 is a rating of 2; an overall rating is given so the refusal comes from the
		// service, not from the missing-rating check.
		write.overallGroup.getChildAt(1).performClick();
		write.submitView.performClick();
		final SendReviewDialogFragment dialog = sent(main);
		assertEquals("Review not sent", dialog.titleView.getText().toString());
		assertEquals("Unknown user. Please sign in again.", dialog.messageView.getText().toString());
	}

	// Rule: turned while shown, the reviews list, a reviewer's reviews and the write screen keep their titles
	// in the new window and open the next screen there; the review is sent once, leaving the app and coming back
	// while its dialog shows does not send it again.
	@Test
	public void reviewScreensAfterRotationSendOnce() throws Exception {
		openReviews(launchSignedIn());
		MainActivity main = rotate();
		assertEquals("REVIEWS", main.getActionBar().getTitle().toString());
		final ListView list = ((ReviewsFragment) current(main)).getListView();
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		idle(100);
		main = rotate();
		assertEquals("REVIEWS", main.getActionBar().getTitle().toString());
		// clickMenuItem returns true only when the item was handled.
		assertTrue(shadowOf(main).clickMenuItem(R.id.reviews_create_reviews_icon_menu));
		idle(100);
		final ReviewWriteFragment write = (ReviewWriteFragment) current(main);
		main = rotate();
		assertEquals("WRITE A REVIEW", main.getActionBar().getTitle().toString());
		write.overallGroup.getChildAt(3).performClick();
		write.submitView.performClick();
		assertEquals("Review sent", sent(main).titleView.getText().toString());
		// Leaving while the dialog shows must not repeat the send.
		leaveAndReturn();
		idle(200);
		// Six seeded plus exactly one sent.
		assertEquals(7, serviceJson("product/dataBase").getJSONArray("listReview").length());
	}

	// Opens the product's report as the product lists do (ProductListFragment.onListItemClick).
	private static ReportFragment openReport(final MainActivity main, final long idProduct) {
		main.getSupportFragmentManager().beginTransaction().addToBackStack("ProductListFragment")
				.replace(R.id.fragmentContainer, ReportFragment.newInstance(idProduct)).commit();
		idle(100);
		return (ReportFragment) current(main);
	}

	// Opens the reviews of product 101 from its report: a tap on the review count.
	private static ReviewsFragment openReviews(final MainActivity main) {
		openReport(main, 101);
		// This container holds the review count; a tap on it opens the list.
		main.findViewById(R.id.ranking_extraContainer).performClick();
		idle(100);
		return (ReviewsFragment) current(main);
	}

	// Opens the write screen with the button under the reviews list.
	private static ReviewWriteFragment openWrite(final MainActivity main, final ReviewsFragment reviews) {
		final ListView list = reviews.getListView();
		// The write button is on the adapter's last item.
		final int footer = list.getAdapter().getCount() - 1;
		// getView with no convertView builds a new footer view, not the one on screen; its click
		// still opens the write screen.
		list.getAdapter().getView(footer, null, list).findViewById(R.id.reviews_write_review_button).performClick();
		idle(100);
		return (ReviewWriteFragment) current(main);
	}

	// The send dialog, once it shows the service's answer.
	private static SendReviewDialogFragment sent(final MainActivity main) {
		idle(100);
		final SendReviewDialogFragment dialog = (SendReviewDialogFragment) main.getSupportFragmentManager()
				.findFragmentByTag("SendReviewDialogFragment");
		// The result layout shows once the service answered; if no dialog opened within idle(100),
		// dialog is null and the poll throws NullPointerException.
		until(() -> dialog.resultLayout.getVisibility() == View.VISIBLE);
		return dialog;
	}

	// A rating row as read out: its label in [..], then the rating (the marks' description).
	private static String row(final LinearLayout header, final int id) {
		final LinearLayout row = (LinearLayout) header.findViewById(id);
		// Child 0 is the label; the last child holds the rating.
		return "[" + ((android.widget.TextView) row.getChildAt(0)).getText() + "]" + rating(header, id);
	}

	private static String rating(final LinearLayout header, final int id) {
		final LinearLayout row = (LinearLayout) header.findViewById(id);
		// The rating comes from the last child's content description, not from a text.
		return row.getChildAt(row.getChildCount() - 1).getContentDescription().toString();
	}

	// The user's votes on product 101 stored in the local database (IS_LIKE values).
	private static String localVotes(final long idUser) {
		final StringBuilder votes = new StringBuilder();
		final Cursor cursor = DatabaseLoader.database.rawQuery(
				"SELECT IS_LIKE FROM PRODUCT_LIKE_DISLIKE WHERE ID_USER = " + idUser + " AND ID_PRODUCT = 101", null);
		while (cursor.moveToNext()) {
			// Rows are joined with ", ", so two stored votes read "[1, 0]".
			votes.append(votes.length() > 0 ? ", " : "").append(cursor.getLong(0));
		}
		cursor.close();
		return "[" + votes + "]";
	}

	// The user's votes on product 101 that the service holds.
	private static String serviceVotes(final long idUser) {
		try {
			final JSONArray likes = serviceJson("product/dataBase").getJSONArray("listProductLikeDislike");
			final StringBuilder votes = new StringBuilder();
			for (int i = 0; i < likes.length(); i++) {
				final JSONObject like = likes.getJSONObject(i);
				if (like.getLong("idUser") == idUser && like.getLong("idProduct") == 101) {
					votes.append(votes.length() > 0 ? ", " : "").append(like.getBoolean("isLike"));
				}
			}
			return "[" + votes + "]";
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
