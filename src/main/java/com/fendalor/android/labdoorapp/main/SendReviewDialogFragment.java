package com.fendalor.android.labdoorapp.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

/**
 * Dialog shown while a review is being sent to the server, showing the
 * result of the request.
 *
 */
public final class SendReviewDialogFragment extends DialogFragment {
	
	/**
	 * Variable holding a reference to the review the dialog corresponds to
	 */
	Review review;
	
	/**
	 * Variable holding a reference to the dialog holding this fragment
	 */
	Dialog dialog;
	
	/**
	 * Variable holding a reference to the dialog's window
	 */
	private Window window;
	
	/**
	 * Variable holding a reference to the progress bar.
	 * By getting a reference to it we can show or hide it while we perform
	 * actions, thus letting the user know there's something pending 
	 * (or not).
	 */
	ProgressBar progressBar;
	
	/**
	 * Variable holding a reference to the button in the dialog page
	 */
	private TextView okButton;
	
	/**
	 * Variable holding a reference to the layout holding the result of the
	 * sent review
	 */
	LinearLayout resultLayout;
	
	/**
	 * Variable holding a reference to the title text view object
	 */
	TextView titleView;
	
	/**
	 * Variable holding a reference to the message text view object
	 */
	TextView messageView;
	
	/**
	 * Static method allowing an external class to get a new instance of 
	 * the dialog. Uses a bundle to pass the review object
	 * 
	 * @param review The {@link Review} object to send
	 */
	public static SendReviewDialogFragment newInstance(final Review review) {
	    // The review travels in the arguments, so it must be Serializable and is restored with the
	    // fragment.
	    Bundle args = new Bundle();
	    args.putSerializable("com.fendalor.android.labdoorapp.ReviewObject",
	    		review);
	    SendReviewDialogFragment frag = new SendReviewDialogFragment();
	    frag.setArguments(args);
	    return frag;
	}
	
	/**
	 * Passes an OK result to the target fragment, if there is one, and then
	 * closes the dialog
	 */
	static void returnToTarget(final SendReviewDialogFragment fragment,
			final int code) {
		// With no target fragment nothing is sent and the dialog stays open. The result is always
		// RESULT_OK with null data, whatever code is given.
		if (fragment.getTargetFragment() != null) {
			fragment.getTargetFragment().onActivityResult(
					fragment.getTargetRequestCode(), Activity.RESULT_OK, null);
			fragment.dialog.dismiss();
		}
	}
	
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Get the review to send from the arguments sent to the instance
		Bundle args = getArguments();
		this.review =
				(Review) args.getSerializable("com.fendalor.android.labdoorapp.ReviewObject");
		// The frameless style goes with the full-size transparent window set up in onResume.
		setStyle(DialogFragment.STYLE_NO_FRAME,
				R.style.Theme_AppCompat_Light_DarkActionBar);
		
		// Start sending the review, once: not again when the dialog is restored
		if (savedInstanceState == null) {
			new SubmitReviewTask(this).execute(new Void[0]);
		}
	}
	
	public final View onCreateView(
			final LayoutInflater inflater,
			final ViewGroup container,
			final Bundle savedInstanceState) {
		// The fragment must be shown as a dialog, since getDialog() returns null otherwise.
		this.dialog = getDialog();
		this.window = this.dialog.getWindow();
		// A window feature must be requested before content is added; requesting it afterwards
		// throws.
		this.window.requestFeature(Window.FEATURE_NO_TITLE);
		// With attachToRoot true and a non-null container, the view returned is the container, not
		// the layout root.
		View view = inflater.inflate(R.layout.dialog_fragment_send_review,
				container, true);
		
		// Get a reference to the progress bar
		this.progressBar =
				(ProgressBar) view.findViewById(R.id.send_review_progressBar);
		
		// Get a reference to the result layout
		this.resultLayout = (LinearLayout) view.findViewById(
				R.id.send_review_message_result_linearLayout);
		
		// Get a reference to the title text view object
		this.titleView =
				(TextView) view.findViewById(R.id.send_review_title_textView);
		
		// Get a reference to the message objects
		this.messageView =
				(TextView) view
				.findViewById(R.id.send_review_message_textView);
		
		// Get a reference to the ok "button"
		this.okButton =
				(TextView) view.findViewById(R.id.send_review_ok_fake_button);
		this.okButton
			.setOnClickListener(new PreviousPageClickListener(this));
		return view;
	}

	public final void onResume() {
		super.onResume();
		// Set on each resume: the window fills the screen with a transparent background, so only
		// the layout's own drawing shows.
		this.window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		this.window.setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
	}
}
