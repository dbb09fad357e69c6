package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Negative-button handler for the agreement dialog. It reports RESULT_CANCELED to the target
 * fragment, so no sign-in starts.
 */
final class DisagreeClickListener implements DialogInterface.OnClickListener {
	
	private AgreementDialogFragment agreementDialog;

	DisagreeClickListener(final AgreementDialogFragment agreementDialog) {
		this.agreementDialog = agreementDialog;
	}

	//Called when the user disagrees with the privacy/terms of service.
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Without a target fragment the click only closes the dialog.
		if (agreementDialog.getTargetFragment() == null)
			return;

		// Send back to the target fragment
		agreementDialog.getTargetFragment()
				.onActivityResult(agreementDialog.getTargetRequestCode(),
						Activity.RESULT_CANCELED, null);
	}
}
