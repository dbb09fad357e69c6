/*
 * Shows a product's testing summary and a list of key facts, with a buy icon in the menu. The
 * product arrives serialized in the arguments. onCreate parses its key names and values into two
 * parallel lists, onCreateView turns each pair into a row with a bold name, and the buy icon
 * switches to BuyItNowFragment for the product's id. onStart logs the screen to Analytics with the
 * product slug.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import android.support.v4.content.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ProductSummaryFragment extends Fragment{

    /**
     * The product goes in as a Serializable, and onCreate reads it back under the same key.
     */
    public static ProductSummaryFragment newInstance(
            final Product product) {

        Bundle arguments = new Bundle();
        arguments.putSerializable("com.fendalor.android.labdoorapp.Product",
                product);

        ProductSummaryFragment fragment = new ProductSummaryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Product product;
    private List<String> keyDataKeys;
    private List<String> keyDataValues;
    private android.support.v7.app.ActionBarActivity activity;
    private SpannableString title;

    public ProductSummaryFragment() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // show the options menu
        this.setHasOptionsMenu(true);

        // obtain a reference to the activity
        this.activity = (android.support.v7.app.ActionBarActivity) this.getActivity();

        Resources resources = this.activity.getResources();

        // set the action bar title
        this.title = new SpannableString(resources.getString(R.string.report_summary)
                .toUpperCase(Locale.US));
        this.title.setSpan(MainActivity.fontHelper, 0, this.title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // obtain product
        Bundle args = getArguments();
        this.product = (Product) args.getSerializable("com.fendalor.android.labdoorapp.Product");

        // parse key data
        this.keyDataKeys = AppUtils.toStringList(
                AppUtils.parseArray(this.product.getKeyDataKeys()));
        // Parsed the same way as the keys; the value at index i belongs to the key at index i.
        this.keyDataValues = AppUtils.toStringList(
                AppUtils.parseArray(this.product.getKeyDataValues()));
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // replace the menu
        menu.clear();
        // Clearing first makes this menu replace any items added earlier instead of adding to
        // them.
        inflater.inflate(R.menu.main_menu_with_buy_icon, menu);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // inflate the fragment
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        // obtain layout
        LinearLayout layout = (LinearLayout) view
                .findViewById(R.id.summary_key_data_container);

        // obtain text view
        TextView textView = (TextView) layout.findViewById(R.id.summary_text_textView);
        // Each "|" becomes a blank line, e.g. "Pure|Tested" shows as two paragraphs.
        textView.setText(this.product.getTestingSummary().replace("|", "\n\n"));

        // update key data values with information from the report
        Iterator<String> iterator = this.keyDataValues.iterator();
        // The values iterator advances once per key. Fewer values than keys makes next() throw
        // NoSuchElementException, and extra values are ignored. Example: keys [Serving, Price]
        // with values [30 g, 20] give rows "Serving 30 g" and "Price 20".
        for (final String keyString : this.keyDataKeys) {
            final String dataString = iterator.next();

            // build entry
            final SpannableString key = new SpannableString(keyString);
            // Only the key is bold, and the value appended after it keeps the normal style.
            key.setSpan(FendaLorApp.boldFont, 0, keyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Inflated without a parent, so the row's XML layout params are dropped and addView
            // gives it default ones.
            LinearLayout keyLayout = (LinearLayout) inflater.inflate(R.layout.summary_key_data,
                    null);

            final TextView keyTextView = (TextView) keyLayout
                    .findViewById(R.id.summary_key_data_textView);
            keyTextView.setText(key);
            keyTextView.append(" ");
            keyTextView.append(dataString);
            layout.addView(keyLayout);
        }

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {

        // Passes only the id, and BuyItNowFragment loads the product from the database itself.
        case R.id.report_buy_icon_menu:

            // open fragment for buying now
            AppUtils.changeToFragment(this.activity, BuyItNowFragment.newInstance(
                    this.product.getIdObject()), "SummaryFragment");

            result = true;
            break;

        default:

            // Any other item goes to the default handling.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // report user activity
        FendaLorApp.getTracker().set(
                "&cd",
                String.format("/report/%s/summary",
                        this.product.getNameSlug()));
        FendaLorApp.getTracker().send(
                com.google.analytics.tracking.android.MapBuilder.createAppView()
                        .build());
    }
}
