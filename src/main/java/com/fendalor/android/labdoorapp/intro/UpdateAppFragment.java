/*
 * Shows an update prompt with an optional message. newInstance stores the message in the argument
 * bundle and onCreate reads it back. onCreateView then fills the message view and attaches
 * UpdateAppClickListener to the update text view.
 */
package com.fendalor.android.labdoorapp.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;

public final class UpdateAppFragment extends Fragment {

	private TextView updateButtonTextView;
	private TextView messageTextView;
	private String message;

	public static UpdateAppFragment newInstance(String message) {

		Bundle arguments = new Bundle();
		// This key must match the one read in onCreate.
		arguments.putString("com.fendalor.android.labdoorapp.Message", message);

		UpdateAppFragment fragment = new UpdateAppFragment();
		fragment.setArguments(arguments);

		return fragment;

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Retained, so the message copied in onCreate stays on the instance while the views are
		// recreated.
		this.setRetainInstance(true);

		Bundle arguments = this.getArguments();

		this.message = arguments.getString("com.fendalor.android.labdoorapp.Message");

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_update_app, container, false);

		// A null or empty message leaves whatever text the layout defines.
		if (message != null && !"".equalsIgnoreCase(message)) {

			this.messageTextView = (TextView)rootView.findViewById(R.id.update_app_message_textView);
			this.messageTextView.setText(message);

		}

		this.updateButtonTextView = (TextView)rootView.findViewById(R.id.update_app_fake_button_update_textView);
		this.updateButtonTextView.setOnClickListener(new UpdateAppClickListener(this));

		return rootView;

	}

}
