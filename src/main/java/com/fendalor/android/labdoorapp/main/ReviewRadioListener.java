/*
 * Colours the overall-rating buttons like other rating groups. The first choice also marks the
 * form as edited, which allows submission, and turns the submit text to its enabled colour.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.utils.RadioButtonColorListener;

final class ReviewRadioListener extends RadioButtonColorListener {
    private ReviewWriteFragment fragment;

    public ReviewRadioListener(ReviewWriteFragment frag, Resources res, RadioButton initButton) {
        super(res, initButton);
        this.fragment = frag;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        super.onCheckedChanged(radioGroup, checkedId);
        // Runs only once after edited becomes true. If the submit view is still null, edited stays
        // false, so a later change can still enable it.
        if ((!this.fragment.edited) && (this.fragment.submitView != null)) {
            this.fragment.edited = true;
            this.fragment.submitView.setTextColor(this.fragment.resources.getColor(R.color.submit_button_enabled_textColor));
            this.fragment.submitView.invalidate();
        }
    }
}
