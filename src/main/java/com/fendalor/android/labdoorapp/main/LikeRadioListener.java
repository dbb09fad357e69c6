/*
 * Turns a like or dislike choice on ReportFragment into the user's vote. After the parent handler
 * runs, the checked button's tag decides the vote. The vote object kept on the fragment is then
 * created or updated in the product's like list, and SaveLikeTask stores it.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fendalor.android.labdoorapp.utils.RadioButtonColorListener;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductLikeDislike;

import java.util.Date;

final class LikeRadioListener extends RadioButtonColorListener {

    private ReportFragment owner;

    public LikeRadioListener(ReportFragment fragment, Resources resources, RadioButton radio) {
        super(resources, radio);
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        RadioButton checkedRadio = (RadioButton) group.findViewById(checkedId);
        String checkedControlValue = checkedRadio.getTag().toString();
        // Any tag other than "like", in any letter case, counts as a dislike.
        boolean isLike = "like".equalsIgnoreCase(checkedControlValue);
        if (owner.userVote != null) {
            // Example: with a stored like, a tap on dislike gives false != true, so the vote is
            // changed and saved. Tapping the choice already stored returns here without saving.
            if (owner.userVote.getIsLike() == isLike) return;

            // The vote is taken out of the product's collection before its flag changes and put
            // back afterwards.
            owner.product.getListLikeDislike().remove(owner.userVote);
            owner.userVote.setIsLike(isLike);
            owner.product.getListLikeDislike().add(owner.userVote);
        } else {
            owner.userVote = new ProductLikeDislike(isLike, (new Date()).getTime(), null, owner.user.getIdObject(), owner.product.getIdObject());
            owner.product.getListLikeDislike().add(owner.userVote);
        }

        new SaveLikeTask(owner).execute();
    }

}
