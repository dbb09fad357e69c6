package com.fendalor.android.labdoorapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.MapBuilder;
import com.fendalor.android.labdoorapp.intro.IntroActivity;
import com.fendalor.android.labdoorapp.main.MainActivity;

import java.util.Locale;

/**
 * This fragment just has text. 
 */
public final class TextFragment extends Fragment {
  private TextView textView;
  private SpannableString styledTitle;
  private String text;
  private String title;
  private ActionBarActivity activity;
  private boolean actionBarShowing;
  
  /**
   * Creates a new instance of this fragment.
   * @param text Text to show
   * @param title Title to show
   * @param actionBarShowing Whether the action bar stays shown
   * @return Returns a new instance of this fragment.
   */
  public static TextFragment newInstance(
        String text, String title, boolean actionBarShowing) {
    TextFragment fragment;
    Bundle args;

    args = new Bundle();
    // These keys must match the ones read in onCreate. Arguments survive recreation, but plain
    // fields do not.
    args.putString("string", text);
    args.putString("title", title);
    args.putBoolean("actionBarShowing", actionBarShowing);
    fragment = new TextFragment();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Creates the fragment and grabs the string out of the stuff.
   */
  @Override
  public final void onCreate(Bundle state) {
    super.onCreate(state);
    /* Make sure we can set the activity's title. */
    activity = (ActionBarActivity) getActivity();
    this.text = getArguments().getString("string");
    this.title = getArguments().getString("title");
    this.actionBarShowing = getArguments().getBoolean("actionBarShowing");
    // The title must not be null. Locale.US keeps the uppercasing independent of the device
    // locale.
    styledTitle = new SpannableString(title.toUpperCase(Locale.US));
    
    // Falls back to the intro font when MainActivity's span has not been set.
    if (MainActivity.fontHelper != null){
    	styledTitle.setSpan(MainActivity.fontHelper, 0, styledTitle.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
    	styledTitle.setSpan(IntroActivity.romanFont, 0, styledTitle.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  /**
   * Creates the view
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    /* Inflate the layout for this fragment */
    View view = inflater.inflate(R.layout.default_just_text_layout, container, false);
    textView = (TextView) view.findViewById(R.id.summary_textView);
    textView.setText(text);
    if (MainActivity.appTypeface != null){
	    textView.setTypeface(MainActivity.appTypeface);
    } else {
    	textView.setTypeface(IntroActivity.romanTypeface);
    }
    if (MainActivity.appTypeface != null){
	    textView.setTypeface(MainActivity.appTypeface);
    } else {
    	textView.setTypeface(IntroActivity.romanTypeface);
    }

    return view;
  }
  
  /**
   * Pause tasks.
   */
  @Override
  public final void onPause() {
    super.onPause();
    if (!actionBarShowing){
      activity.getSupportActionBar().hide();
    }
  }
  
  /**
   * Set the title.
   */
  @Override
  public final void onResume(){
    super.onResume();
    if (!actionBarShowing){
      activity.getSupportActionBar().show();
    }
    // The title is set again on every resume so that returning to this fragment restores it on the
    // shared action bar.
    activity.getSupportActionBar().setTitle(styledTitle);
  }
  
  /**
   * Let analytics know that the user has viewed the page.
   */
  @Override
  public final void onStart() {
    super.onStart();
    // Screen name built from the title. For example, "Privacy Policy" becomes
    // "/me/privacy-policy". Only spaces are replaced.
    FendaLorApp.getTracker().set("&cd", String.format("/me/%s", title.toLowerCase(Locale.US).replace(" ", "-")));
    FendaLorApp.getTracker().send(MapBuilder.createAppView().build());
  }
}
