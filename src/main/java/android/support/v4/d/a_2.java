package android.support.v4.d;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fendalor.android.labdoorapp.R;

/**
 * Sizes (in pixels) and rating colours the screens share, worked out once from the display.
 */
public final class a_2 {
	// Decode size of the product thumbnails in the lists.
	public static int b;
	public static int c;
	// Decode size of the product photos in the category ranking list.
	public static int d;
	public static int e;
	// Decode size of the images in the product gallery.
	public static int f;
	public static int g;
	// Width and height of the grade and ranking circles.
	public static int h;
	public static int i;
	// Width of a grade bar at 10/10, and its height.
	public static int j;
	public static int k;
	// Rating row colours: filled marks, then empty marks.
	public static int l;
	public static int m;

	// Works the sizes out from the display metrics and reads the rating colours.
	@SuppressWarnings("deprecation")
	public static void a(final Resources resources) {
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		final float dp = metrics.density;
		b = Math.round(100 * dp);
		c = Math.round(100 * dp);
		d = Math.round(100 * dp);
		e = Math.round(100 * dp);
		f = Math.round(200 * dp);
		g = Math.round(200 * dp);
		h = Math.round(100 * dp);
		i = Math.round(100 * dp);
		j = metrics.widthPixels - Math.round(32 * dp);
		k = Math.round(10 * dp);
		l = resources.getColor(R.color.main_action_bar_background);
		m = 0xFFCCCCCC;
	}
}
