package com.fendalor.android.labdoorapp.main;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.rating.RatingStyle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.AppTest;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.utils.BitmapCache;
import com.fendalor.android.labdoorapp.utils.GradeColor;
import com.fendalor.android.labdoorapp.utils.RecyclingBitmapDrawable;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;
import com.fendalor.ws.WebService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing: the main menu, What's New, search, and a product's report with its gallery,
 * grade details, summary, leaderboards and buy page; and the search and grade rules they rest on.
 */
public class BrowseJobsTest extends AppTest {

	/**
	 * The quality board ranks 1 to 4 and then the value board ranks 1 to 4, followed by the
	 * category title and the two tab labels.
	 */
	private static final String PROTEIN_POWDER_LEADERBOARDS = "[1][Northfield Whey Isolate][2][Ridgeline Whey Concentrate]"
			+ "[3][Summit Plant Protein][4][Harbor Casein Blend][1][Ridgeline Whey Concentrate][2][Summit Plant Protein]"
			+ "[3][Northfield Whey Isolate][4][Harbor Casein Blend][PROTEIN POWDER][Quality][Value]";

	// Each main menu item restarts MainActivity with its own first screen
	@Test
	public void mainMenuRestartsWithChosenScreen() throws Exception {
		MainActivity main = launchSignedIn();
		assertTrue(current(main) instanceof WhatsNewFragment);
		// Items pair with screens by index. The last item is What's New again, so the loop ends
		// where it started.
		final int[] items = { R.id.menu_item_search_fake, R.id.menu_rankings, R.id.menu_me, R.id.menu_whats_new };
		final Class<?>[] screens = { SearchFragment.class, RankingsFragment.class, MeFragment.class, WhatsNewFragment.class };
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(main).clickMenuItem(items[i]));
			// Each menu item finishes this activity; startNext brings up its replacement.
			assertTrue(main.isFinishing());
			main = startNext();
			assertEquals(screens[i], current(main).getClass());
		}
		assertTrue(screen(main).endsWith("[WHAT'S NEW]"));
	}

	// What's New lists the stand-in's products by top rank; each row gets its thumbnail downloaded from the stand-in
	@Test
	public void whatsNewListsProductsWithThumbnails() throws Exception {
		final MainActivity main = launchSignedIn();
		final ListView list = list(main);
		assertEquals("[Northfield Whey Isolate][Palm Cove Coconut Water][Ridgeline Whey Concentrate][Summit Plant Protein]"
				+ "[Island Grove Coconut Water][Harbor Casein Blend][WHAT'S NEW]", screen(main));
		// Product ids in the order of the rows above; row 0, Northfield Whey Isolate, is product
		// 101.
		final long[] ids = { 101, 105, 104, 102, 106, 103 };
		for (int i = 0; i < ids.length; i++) {
			final ImageView image = ((ProductViewHolder) list.getChildAt(i).getTag()).image;
			final String url = image(ids[i] + "/thumb.png");
			// The view must hold the very drawable that is cached, not just an equal image.
			until(() -> FendaLorApp.getCachedImage(url) != null && image.getDrawable() == FendaLorApp.getCachedImage(url));
			assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		}
	}

	// A typed query and the SEARCH intent list the matching products; a query matching nothing shows the no-results text
	@Test
	public void searchByTypedQueryAndIntent() throws Exception {
		final MainActivity main = searchScreen();
		final SearchFragment search = (SearchFragment) current(main);
		((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_item_search).getActionView()).setQuery("whey", false);
		// setQuery with submit false still searches, as typing does.
		until(() -> screen(main).startsWith("[Northfield Whey Isolate][Ridgeline Whey Concentrate][FendaLor]"));
		// A SEARCH intent reaches the running activity through onNewIntent and replaces the typed
		// query.
		main.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "coconut water"));
		assertEquals("coconut water", search.getQuery());
		until(() -> screen(main).startsWith("[Island Grove Coconut Water][Palm Cove Coconut Water][FendaLor]"));
		main.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "kale"));
		until(() -> screen(main).startsWith("[No products found.][FendaLor]"));
	}

	// Rule: every word of the query must match (case-insensitive); a query of two letters or less is not searched
	@Test
	public void searchTermsAllMustMatch() throws Exception {
		final MainActivity main = searchScreen();
		final SearchFragment search = (SearchFragment) current(main);
		final SearchView view = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_item_search).getActionView();
		view.setQuery("WHEY iso", false);
		until(() -> screen(main).startsWith("[Northfield Whey Isolate][FendaLor]"));
		// Two letters is not searched: the query and the list stay as they were.
		view.setQuery("pr", false);
		assertEquals("WHEY iso", search.getQuery());
		view.setQuery("protein plant", false);
		until(() -> screen(main).startsWith("[Summit Plant Protein][FendaLor]"));
		// only spaces: no word to match, every product as for an empty query
		view.setQuery("   ", false);
		// 6 is every product the service holds.
		until(() -> search.getListAdapter() != null && search.getListAdapter().getCount() == 6);
		view.setQuery("whey kale", false);
		until(() -> screen(main).startsWith("[No products found.][FendaLor]"));
	}

	// A product opened from the list shows its grade letter, ranking circles, review count and image pager
	@Test
	public void productReportShowsGradeRankingsReviewsAndImages() throws Exception {
		final MainActivity main = launchSignedIn();
		final View report = open(main, 0);
		// Each leading [] is one gallery page, so two here. The no-image product below shows only
		// one.
		assertEquals("[][][A][Northfield Whey Isolate][Like][Dislike][1][quality][4][PROTEIN POWDER][3][value][4][PROTEIN POWDER]"
				+ "[3 REVIEWS][Summary][View report][Compare][Buy][Buy it now][REPORT][Buy it now]", screen(main));
		// The grade text takes the colour of grade 8.7, which is an A.
		assertEquals(new GradeColor(8.7).getColor(), ((TextView) report.findViewById(R.id.report_gradeText)).getCurrentTextColor());
		final ViewPager pager = (ViewPager) report.findViewById(R.id.pager);
		final RadioGroup pages = (RadioGroup) report.findViewById(R.id.report_imageCountLayout);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, pages.getChildCount());
		assertTrue(((RadioButton) pages.getChildAt(0)).isChecked());
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) pages.getChildAt(1)).isChecked());
		assertFalse(((RadioButton) pages.getChildAt(0)).isChecked());
	}

	// The gallery shows the downloaded image; a click opens the big image, and a pinch zooms it
	@Test
	public void galleryOpensBigImageThatZooms() throws Exception {
		final MainActivity main = launchSignedIn();
		final View report = open(main, 0);
		final ImageView small = (ImageView) report.findViewById(R.id.pager).findViewById(R.id.imageGalleryImageVIew);
		final String url = image("101/small-1.png");
		until(() -> FendaLorApp.getCachedImage(url) != null && small.getDrawable() == FendaLorApp.getCachedImage(url));
		small.performClick();
		idle(0);
		assertTrue(current(main) instanceof BigImageFragment);
		assertFalse(main.getActionBar().isShowing());
		final ImageView big = (ImageView) current(main).getView().findViewById(R.id.big_image_imageView);
		until(() -> big.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, current(main).getView().findViewById(R.id.big_image_progressBar).getVisibility());
		assertEquals(400, ((BitmapDrawable) big.getDrawable()).getBitmap().getHeight());
		final float before = scale(big);
		big.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
		// A second pointer goes down; its index 1 is shifted into the action. The pointers are 100
		// apart, 50 to 150.
		big.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 150));
		// Moving them to 0 and 200 makes the gap 200, twice the start, so the scale should double.
		big.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 200));
		// Allows 1% of the starting scale for rounding.
		assertEquals(2 * before, scale(big), 0.01 * before);
	}

	// A product without images gets one gallery page with the placeholder; its big image stays loading
	@Test
	public void productWithoutImagesShowsPlaceholder() throws Exception {
		final JSONObject data = seed();
		// Empty image lists for the first product.
		data.getJSONArray("listProduct").getJSONObject(0).put("listUrlImageSmall", new JSONArray()).put("listUrlImageMedium", new JSONArray());
		serve(data);
		final MainActivity main = launchSignedIn();
		final View report = open(main, 0);
		assertEquals("[][A][Northfield Whey Isolate][Like][Dislike][1][quality][4][PROTEIN POWDER][3][value][4][PROTEIN POWDER]"
				+ "[3 REVIEWS][Summary][View report][Compare][Buy][Buy it now][REPORT][Buy it now]", screen(main));
		final ImageView image = (ImageView) report.findViewById(R.id.pager).findViewById(R.id.imageGalleryImageVIew);
		assertEquals(R.drawable.general_pic_product2002x, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The big image's loading task is held here and run at runAll, so its result is in before
		// the screen is checked.
		final PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		try {
			image.performClick();
			idle(0);
			tasks.runAll();
		} finally {
			ShadowPausedAsyncTask.overrideExecutor(null);
			tasks.shutdown();
		}
		idle(0);
		assertTrue(current(main) instanceof BigImageFragment);
		// With no image URL the big image never loads, so the progress bar stays.
		assertEquals(View.VISIBLE, current(main).getView().findViewById(R.id.big_image_progressBar).getVisibility());
	}

	// The grade circle opens the grade details: total letter, and one bar per grade, sized and coloured by it
	@Test
	public void gradeDetailsShowBars() throws Exception {
		final MainActivity main = launchSignedIn();
		open(main, 3).findViewById(R.id.report_gradeContainer).performClick();
		idle(0);
		final View details = current(main).getView();
		assertEquals("[B+][Label][Purity][Nutrition][Safety][Efficacy][GRADE DETAILS][Buy it now]", screen(main));
		final int[] bars = { R.id.grade_detail_label_imageView, R.id.grade_detail_purity_imageView,
				R.id.grade_detail_nutrition_imageView, R.id.grade_detail_safety_imageView, R.id.grade_detail_efficacy_imageView };
		// Grades of the report at row 3, one per bar. Colours follow the letters of
		// gradeLettersAtBoundaries: 7.5 is A-, 6.2 is B-, 6.8 is B+ and 6.6 is B.
		final double[] grades = { 7.5, 6.2, 7.4, 6.8, 6.6 };
		final int[] colours = { R.drawable.round_rectangle_grade_am, R.drawable.round_rectangle_grade_bm,
				R.drawable.round_rectangle_grade_am, R.drawable.round_rectangle_grade_bp, R.drawable.round_rectangle_grade_b };
		for (int i = 0; i < bars.length; i++) {
			final View bar = details.findViewById(bars[i]);
			// Width is gradeBarWidth * grade / 10 rounded up. For example, grade 7.5 gets 75% of
			// the full bar width.
			assertEquals((int) Math.ceil(RatingStyle.gradeBarWidth * grades[i] / 10), bar.getLayoutParams().width);
			assertEquals(colours[i], shadowOf(bar.getBackground()).getCreatedFromResId());
		}
	}

	// The summary option shows the testing summary and the key data rows
	@Test
	public void productSummaryShowsTextAndKeyData() throws Exception {
		final MainActivity main = launchSignedIn();
		open(main, 0).findViewById(R.id.report_option1).performClick();
		idle(0);
		assertTrue(current(main) instanceof ProductSummaryFragment);
		assertTrue(screen(main).startsWith("[Protein content matched the label within 2 percent, and the isolate tested low"
				+ " for sugar and fat.\n\nHeavy metals were well below the safety limits and no banned substances were found.]"
				+ "[Serving Size 30 g][Protein per Serving 26 g][Servings per Container 70][Price per Serving $1.25]"));
	}

	// Compare opens the category's leaderboards on quality; the Value tab and a swipe switch the pager and the tab
	@Test
	public void compareShowsLeaderboardsWithTabs() throws Exception {
		final MainActivity main = launchSignedIn();
		open(main, 0).findViewById(R.id.report_option3).performClick();
		idle(0);
		final LeaderboardsFragment boards = (LeaderboardsFragment) current(main);
		// both pages: quality, then value, each best first
		until(() -> screen(main).equals(PROTEIN_POWDER_LEADERBOARDS));
		assertEquals(0, boards.viewPager.getCurrentItem());
		// Selecting a tab moves the pager, and moving the pager selects the tab.
		main.getActionBar().getTabAt(1).select();
		assertEquals(1, boards.viewPager.getCurrentItem());
		boards.viewPager.setCurrentItem(0);
		assertEquals(0, main.getActionBar().getSelectedNavigationIndex());
	}

	// Buy it now loads the product's buy URL in the web view
	@Test
	public void buyItNowLoadsProductPage() throws Exception {
		final MainActivity main = launchSignedIn();
		open(main, 0).findViewById(R.id.report_option5).performClick();
		idle(0);
		final WebView web = (WebView) current(main).getView().findViewById(R.id.webView);
		assertEquals("https://shop.example.com/products/northfield-whey-isolate", shadowOf(web).getLastLoadedUrl());
		assertTrue(screen(main).endsWith("[BUY IT NOW]"));
	}

	// A product whose category the data does not hold shows its report without the category names
	@Test
	public void productWithoutCategoryShowsReport() throws Exception {
		final JSONObject data = seed();
		// 99 is a category id the data holds none of; the category names show as empty [].
		data.getJSONArray("listProduct").getJSONObject(0).put("idCategory", 99);
		serve(data);
		open(launchSignedIn(), 0);
		assertEquals("[][][A][Northfield Whey Isolate][Like][Dislike][1][quality][4][][3][value][4][]"
				+ "[3 REVIEWS][Summary][View report][Compare][Buy][Buy it now][REPORT][Buy it now]", screen(controller.get()));
	}

	// Rule: turned while shown, each screen keeps its title in the new window, and a tap
	// there opens the next screen in it
	@Test
	public void browseScreensAfterRotation() throws Exception {
		launchSignedIn();
		MainActivity main = rotate();
		assertTrue(screen(main).endsWith("[WHAT'S NEW]"));
		open(main, 0);
		main = rotate();
		assertEquals("REPORT", title(main));
		// After the rotation, the gallery of the new window opens the big image.
		main.findViewById(R.id.pager).findViewById(R.id.imageGalleryImageVIew).performClick();
		idle(0);
		assertTrue(current(main) instanceof BigImageFragment);
		main.onBackPressed();
		main.findViewById(R.id.report_gradeContainer).performClick();
		idle(0);
		main = rotate();
		assertEquals("GRADE DETAILS", title(main));
		main.onBackPressed();
		main.findViewById(R.id.report_option3).performClick();
		idle(0);
		main = rotate();
		until(() -> screen(controller.get()).equals(PROTEIN_POWDER_LEADERBOARDS));
		final ListView quality = (ListView) ((LeaderboardsFragment) current(main)).viewPager.findViewById(android.R.id.list);
		// Row 1 of the quality board is Ridgeline Whey Concentrate, ranked 2.
		quality.performItemClick(quality.getChildAt(1), 1, 1);
		idle(0);
		assertEquals("Ridgeline Whey Concentrate", ((TextView) main.findViewById(R.id.report_nameView)).getText().toString());
		main.findViewById(R.id.report_option5).performClick();
		idle(0);
		assertEquals("BUY IT NOW", title(rotate()));
	}

	// Rule: leaving the app and coming back keeps the report, with its image pager, and the leaderboards' lists
	@Test
	public void reportAndLeaderboardsAfterLeavingApp() throws Exception {
		final MainActivity main = launchSignedIn();
		open(main, 0);
		final String report = screen(main);
		leaveAndReturn();
		assertEquals(report, screen(main));
		main.findViewById(R.id.report_option3).performClick();
		idle(0);
		until(() -> screen(main).equals(PROTEIN_POWDER_LEADERBOARDS));
		leaveAndReturn();
		until(() -> screen(main).equals(PROTEIN_POWDER_LEADERBOARDS));
	}

	// Rule: an image evicted from the cache before it was ever shown stays usable; once shown, then neither
	// shown nor cached, it is recycled
	@Test
	public void cachedImageRecycledOnlyAfterShown() {
		final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		final RecyclingBitmapDrawable drawable = new RecyclingBitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
		final BitmapCache cache = BitmapCache.getInstance(null);
		cache.put("evicted-before-shown", drawable);
		// Clearing evicts the drawable; it was never shown, so its bitmap must stay usable.
		cache.clear();
		assertFalse(bitmap.isRecycled());
		final RecyclingImageView view = new RecyclingImageView(RuntimeEnvironment.getApplication());
		view.setImageDrawable(drawable);
		// Dropped from the only view that showed it, and no longer cached, the drawable recycles
		// its bitmap.
		view.setImageDrawable(null);
		assertTrue(bitmap.isRecycled());
	}

	// Rule: grade letters and bar colours at the boundaries, each boundary grade taking the higher letter
	@Test
	public void gradeLettersAtBoundaries() {
		// Each boundary takes the higher letter: 4.0 D-, 5.0 D+, 5.7 C, 6.1 B-, 8.0 A. 10.1 is out
		// of range: no letter and gray_light.
		final double[] grades = { 3.9, 4.0, 4.5, 4.99, 5.0, 5.4, 5.69, 5.7, 5.9, 6.09, 6.1, 6.4, 6.8, 7.3, 7.99, 8.0, 10.0, 10.1 };
		final String[] letters = { "F", "D-", "D", "D", "D+", "C-", "C-", "C", "C+", "C+", "B-", "B", "B+", "A-", "A-", "A", "A", "" };
		final String[] bars = { "grade_f", "grade_dm", "grade_d", "grade_d", "grade_dp", "grade_cm", "grade_cm", "grade_c",
				"grade_cp", "grade_cp", "grade_bm", "grade_b", "grade_bp", "grade_am", "grade_am", "grade_a", "grade_a", "gray_light" };
		for (int i = 0; i < grades.length; i++) {
			final GradeColor grade = new GradeColor(grades[i]);
			assertEquals("letter of " + grades[i], letters[i], grade.getLetter());
			assertEquals("bar of " + grades[i], RuntimeEnvironment.getApplication().getResources()
					.getIdentifier("round_rectangle_" + bars[i], "drawable", "com.fendalor.android.labdoorapp"), grade.getDrawableRes());
		}
	}

	// The What's New list once loaded.
	private static ListView list(final MainActivity main) {
		final WhatsNewFragment whatsNew = (WhatsNewFragment) current(main);
		until(() -> whatsNew.getListAdapter() != null && whatsNew.getListView().getChildCount() > 0);
		return whatsNew.getListView();
	}

	// Opens the product of the What's New row, returning the report's view.
	private static View open(final MainActivity main, final int row) {
		final ListView list = list(main);
		assertTrue(list.performItemClick(list.getChildAt(row), row, row));
		idle(0);
		assertTrue(current(main) instanceof ReportFragment);
		return current(main).getView();
	}

	private static String title(final MainActivity main) {
		return main.getActionBar().getTitle().toString();
	}

	// The stand-in's seed data.
	private static JSONObject seed() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ws-data.json")), StandardCharsets.UTF_8));
	}

	// Restarts the stand-in on its port with the data (written to target/, so the seed file stays as it is).
	private static void serve(final JSONObject data) throws Exception {
		// The seed file stays as it is.
		final Path file = Paths.get("target", "ws-data-changed.json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		final int port = service.port();
		service.stop();
		// Kept on the same port, so URLs the app already holds still point at the service.
		service = WebService.start(port, file.toString());
	}

	private static MainActivity searchScreen() throws Exception {
		assertTrue(shadowOf(launchSignedIn()).clickMenuItem(R.id.menu_item_search_fake));
		final MainActivity main = startNext();
		assertTrue(current(main) instanceof SearchFragment);
		return main;
	}

	private static String image(final String path) {
		return "http://127.0.0.1:" + service.port() + "/img/" + path;
	}

	private static float scale(final ImageView view) {
		final float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	// A touch event with a pointer at each x, on one line.
	private static MotionEvent touch(final int action, final float... xs) {
		final MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			// Every pointer has the same y, so the distance between pointers is just their x
			// difference.
			coords[i].y = 100;
		}
		// downTime and eventTime 0, x and y precision 1, and no meta state, buttons, device, edge
		// flags, source or flags.
		return MotionEvent.obtain(0, 0, action, xs.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
