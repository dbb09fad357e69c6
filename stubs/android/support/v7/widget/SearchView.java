// Stand-in for appcompat-v7's android.support.v7.widget.SearchView (appcompat-v7 is not served).
// It is the framework's android.widget.SearchView; SearchView.SearchAutoComplete is the framework's
// nested class, inherited. Its text field carries the app's R.id.search_src_text, as appcompat's does.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike appcompat's, which extends LinearLayout, this class is an android.widget.SearchView.
 */
public class SearchView extends android.widget.SearchView {

	public SearchView(final Context context) {
		this(context, null);
	}

	public SearchView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		final int frameworkId = Resources.getSystem().getIdentifier(
				"search_src_text", "id", "android");
		final int appId = context.getResources().getIdentifier(
				"search_src_text", "id", context.getPackageName());
		final View searchText = findViewById(frameworkId);
		if (searchText != null && appId != 0) {
			searchText.setId(appId);
		}
	}

	// The framework listener under appcompat's name, so the inherited setOnQueryTextListener takes it.
	public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
	}
}
