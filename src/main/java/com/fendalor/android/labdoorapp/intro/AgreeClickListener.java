package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Positive-button handler for the agreement dialog. It reports RESULT_OK to the fragment that set
 * itself as the dialog's target.
 */
final class AgreeClickListener implements DialogInterface.OnClickListener {

	private AgreementDialogFragment agreementDialog;

	AgreeClickListener(final AgreementDialogFragment agreementDialog) {
		this.agreementDialog = agreementDialog;
	}

	//This is called when the user agrees to the privacy/TOS disclaimer.
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// With no target fragment there is nobody to tell, so the click only closes the dialog.
		if (agreementDialog.getTargetFragment() == null)
			return;

		// Send back to the target fragment
		agreementDialog.getTargetFragment().onActivityResult(
				agreementDialog.getTargetRequestCode(), Activity.RESULT_OK,
				null);
	}
}
