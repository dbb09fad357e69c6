/*
 * Handles the submit action of the write-review screen. Once an overall rating has been chosen, it
 * builds a Review from the form and passes it to SendReviewDialogFragment. Otherwise it shows a
 * toast saying that submitting is not available.
 */
package com.fendalor.android.labdoorapp.main;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

import java.util.Date;

final class SubmitClickListener implements View.OnClickListener {
    private ReviewWriteFragment fragment;

    SubmitClickListener(ReviewWriteFragment frag) {
        this.fragment = frag;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.edited) {
            FragmentManager fMgr = this.fragment.activity.getSupportFragmentManager();
            User user = AppUtils.getCurrentUser(this.fragment.activity);
            // Each rating is the tag string of the checked radio button parsed as a long; for
            // example, a button tagged "4" gives 4. An attribute group with nothing checked (-1)
            // gives 0. The overall group needs no such check, because edited is set only after one
            // of its buttons is checked. The user's first name, the form text, the anonymous flag
            // and the current time in milliseconds come first.
            Review review = new Review(user.getFirstName(), this.fragment.titleEdit.getText().toString(),
                    this.fragment.anonymousBox.isChecked(), this.fragment.commentEdit.getText().toString(),
                    new Date().getTime(),
                    Long.valueOf((String) this.fragment.overallGroup.findViewById(this.fragment.overallGroup.getCheckedRadioButtonId()).getTag()).longValue(),
                    this.fragment.attr1Group.getCheckedRadioButtonId() != -1 ?
                            Long.valueOf((String) this.fragment.attr1Group.findViewById(this.fragment.attr1Group.getCheckedRadioButtonId()).getTag()).longValue() : 0L,
                    this.fragment.attr2Group.getCheckedRadioButtonId() != -1 ?
                            Long.valueOf((String) this.fragment.attr2Group.findViewById(this.fragment.attr2Group.getCheckedRadioButtonId()).getTag()).longValue() : 0L,
                    this.fragment.attr3Group.getCheckedRadioButtonId() != -1 ?
                            Long.valueOf((String) this.fragment.attr3Group.findViewById(this.fragment.attr3Group.getCheckedRadioButtonId()).getTag()).longValue() : 0L,
                    this.fragment.attr4Group.getCheckedRadioButtonId() != -1 ?
                            Long.valueOf((String) this.fragment.attr4Group.findViewById(this.fragment.attr4Group.getCheckedRadioButtonId()).getTag()).longValue() : 0L,
                    0L, user.getIdObject(), this.fragment.product.getIdObject());
            SendReviewDialogFragment dialog = SendReviewDialogFragment.newInstance(review);
            // Request code 0 is what ReviewWriteFragment.onActivityResult matches in order to
            // close the screen after a successful send.
            dialog.setTargetFragment(this.fragment, 0);
            dialog.show(fMgr, "SendReviewDialogFragment");
        } else {
            Activity localActivity = fragment.activity;
            String msg = localActivity.getResources().getString(R.string.reviews_write_submit_not_available);
            AppUtils.showToast(localActivity, msg);
        }
    }
}
