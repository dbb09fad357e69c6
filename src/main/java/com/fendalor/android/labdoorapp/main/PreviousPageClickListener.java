package com.fendalor.android.labdoorapp.main;

import android.app.Activity;
import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {

    private SendReviewDialogFragment writeReviewFragment;

    PreviousPageClickListener(final SendReviewDialogFragment writeReviewFragment) {
        this.writeReviewFragment = writeReviewFragment;
    }

    @Override
    public final void onClick(final View v) {
        SendReviewDialogFragment.returnToTarget(this.writeReviewFragment, Activity.RESULT_OK);
    }
}
