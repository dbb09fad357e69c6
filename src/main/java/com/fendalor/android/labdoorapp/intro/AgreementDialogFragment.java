/*
 * Builds the agree/disagree dialog shown before any sign-in. Its two buttons hand the choice back
 * to the target fragment as RESULT_OK or RESULT_CANCELED, together with the target request code.
 */
package com.fendalor.android.labdoorapp.intro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.fendalor.android.labdoorapp.R;

public final class AgreementDialogFragment extends android.support.v4.app.DialogFragment {

	//Builds and returns the agree/disagree dialog.
	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.agree_title).setInverseBackgroundForced(true)
				.setMessage(R.string.agree_text)
				.setPositiveButton(R.string.agree_positive_button,
						new AgreeClickListener(this))
				.setNegativeButton(R.string.agree_negative_button,
						new DisagreeClickListener(this)).create();
	}
}
