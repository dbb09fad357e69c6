package android.support.v4.rating;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fendalor.android.labdoorapp.R;

/**
 * Sizes (in pixels) and rating colours the screens share, worked out once from the display.
 */
public final class RatingStyle {
	// Decode size of the product thumbnails in the lists.
	public static int thumbnailWidth;
	public static int thumbnailHeight;
	// Decode size of the product photos in the category ranking list.
	public static int rankingPhotoWidth;
	public static int rankingPhotoHeight;
	// Decode size of the images in the product gallery.
	public static int galleryImageWidth;
	public static int galleryImageHeight;
	// Width and height of the grade and ranking circles.
	public static int circleWidth;
	public static int circleHeight;
	// Width of a grade bar at 10/10, and its height.
	public static int gradeBarWidth;
	public static int gradeBarHeight;
	// Rating row colours: filled marks, then empty marks.
	public static int primary;
	public static int secondary;

	// Works the sizes out from the display metrics and reads the rating colours.
	@SuppressWarnings("deprecation")
	public static void init(final Resources resources) {
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		final float dp = metrics.density;
		// Dp to pixels, rounded: at density 1.5, 100dp gives 150 pixels.
		thumbnailWidth = Math.round(100 * dp);
		thumbnailHeight = Math.round(100 * dp);
		rankingPhotoWidth = Math.round(100 * dp);
		rankingPhotoHeight = Math.round(100 * dp);
		galleryImageWidth = Math.round(200 * dp);
		galleryImageHeight = Math.round(200 * dp);
		circleWidth = Math.round(100 * dp);
		circleHeight = Math.round(100 * dp);
		// Screen width less 16dp on each side: 1080 pixels at density 3 gives 1080 - 96 = 984.
		gradeBarWidth = metrics.widthPixels - Math.round(32 * dp);
		gradeBarHeight = Math.round(10 * dp);
		// The one-argument getColor is deprecated, hence the annotation on the method.
		primary = resources.getColor(R.color.main_action_bar_background);
		// Fixed here rather than read from the resources.
		secondary = 0xFFCCCCCC;
	}
}
