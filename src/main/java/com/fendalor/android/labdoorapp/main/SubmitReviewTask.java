/*
 * Posts the review held by a SendReviewDialogFragment to the service and shows the outcome in that
 * dialog. doInBackground runs off the UI thread: it builds form fields from the current user's
 * email and the review, then returns the response body. onPostExecute runs on the UI thread and
 * fills the dialog's title, message and result layout.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.view.View;

import android.support.v4.content.AppUtils;
import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class SubmitReviewTask extends AsyncTask<Object, Void, Object> {

    private SendReviewDialogFragment dialogFragment;

    SubmitReviewTask(final SendReviewDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * The user lookup goes through getActivity(), so the dialog must still be attached when this
     * runs.
     */
    @Override
    protected final Object doInBackground(final Object... params) {

        // obtain current user
        String email = AppUtils.getCurrentUser(this.dialogFragment.getActivity()).getEmail();

        // obtain review
        Review review = this.dialogFragment.review;

        // create list of parameters that will be passed along with the call
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("email", email));

        // add review properties as separate parameters
        pairs.add(new BasicNameValuePair("idProduct", String.valueOf(review.getIdProduct())));
        // The rating and anonymity values are turned into text with toString(), so each must be
        // non-null or the task throws before posting.
        pairs.add(new BasicNameValuePair("ratingOverall", review.getRatingOverall().toString()));
        pairs.add(new BasicNameValuePair("comment", review.getDescription()));
        pairs.add(new BasicNameValuePair("rating1", review.getRating1().toString()));
        pairs.add(new BasicNameValuePair("rating2", review.getRating2().toString()));
        pairs.add(new BasicNameValuePair("rating3", review.getRating3().toString()));
        pairs.add(new BasicNameValuePair("rating4", review.getRating4().toString()));
        pairs.add(new BasicNameValuePair("title", review.getTitle()));
        pairs.add(new BasicNameValuePair("isAnonymous", review.getIsAnonymous().toString()));

        return AppUtils.postForBody(FendaLorApp.serviceUrl + "/ws/user/writeProductReview", pairs);
    }

    /**
     * Only a "success" value equal to "true", in any letter case, shows the success title, and any
     * other value shows the failure title. The server's message is shown in both cases.
     */
    @Override
    protected final void onPostExecute(final Object result) {

        // hide progress indicator
        String response = (String) result;
        // Hidden before parsing, so the indicator goes away whatever the response holds.
        this.dialogFragment.progressBar.setVisibility(View.GONE);

        // parse returned JSON
        JSONObject json = AppUtils.parseObject(response);

        // check if system returned a success message
        if ("true".equalsIgnoreCase(AppUtils.getString(json, "success"))) {

            // success
            this.dialogFragment.titleView
                    .setText(R.string.reviews_write_submit_response_title_success);
        } else {

            // error
            this.dialogFragment.titleView
                    .setText(R.string.reviews_write_submit_response_title_failure);
        }

        // get server response
        String message = AppUtils.getString(json, "message");

        // display it
        this.dialogFragment.messageView.setText(message);

        // show layout that displays user communication
        this.dialogFragment.resultLayout.setVisibility(View.VISIBLE);
    }

}
