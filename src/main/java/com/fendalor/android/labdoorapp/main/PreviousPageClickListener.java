/*
 * On any click, passes the stored dialog and RESULT_OK to SendReviewDialogFragment.returnToTarget;
 * which view was clicked makes no difference.
 */
package com.fendalor.android.labdoorapp.main;

import android.app.Activity;
import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {

    private SendReviewDialogFragment dialogFragment;

    PreviousPageClickListener(final SendReviewDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(final View v) {
        SendReviewDialogFragment.returnToTarget(this.dialogFragment, Activity.RESULT_OK);
    }
}
