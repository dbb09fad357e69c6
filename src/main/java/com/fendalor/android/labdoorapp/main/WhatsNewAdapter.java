package com.fendalor.android.labdoorapp.main;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.image.ImageRequest;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.List;

/**
 * Array adapter over the fragment's product list. getView inflates its own rows, so the resource
 * id 0 is never used.
 */
final class WhatsNewAdapter extends ArrayAdapter<Product> {

    private WhatsNewFragment fragment;

    public WhatsNewAdapter(final WhatsNewFragment fragment,
            final List<Product> products) {
        super(fragment.getActivity(), 0, products);
        this.fragment = fragment;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        ProductViewHolder viewHolder;

        if (convertView == null) {

            // inflate the view
            convertView = this.fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.default_product_list_item, parent, false);
            viewHolder = new ProductViewHolder();
            viewHolder.image = (RecyclingImageView) convertView
                    .findViewById(R.id.list_item_image);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.list_item_name);
            viewHolder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.list_item_arrow);
            convertView.setTag(viewHolder);

            // store reference to view holder to remove the image when stopping
            // the fragment
            this.fragment.holders.add(viewHolder);

        } else {
            viewHolder = (ProductViewHolder) convertView
                    .getTag();
        }

        // remember the product shown by this row
        viewHolder.product = this.getItem(position);

        // create a request for the image
        ImageRequest request = new ImageRequest(this.getItem(position).getUrlThumb(),
                this.fragment.selfFragment, 0);

        // tag the image view with the request key
        viewHolder.image.setTag(request.getCacheKey());

        // try to load image from cache
        BitmapDrawable cachedImage = FendaLorApp.getCachedImage(request.getCacheKey());

        if (cachedImage != null) {

            // show cached image immediately
            viewHolder.image.setImageDrawable(cachedImage);
        } else {

            // use placeholder image
            viewHolder.image.setImageResource(R.drawable.general_pic_product1002x);

            // schedule image for loading
            MainActivity.imageWorker.enqueue(viewHolder.image, request);
        }

        // set name
        viewHolder.nameText.setText(viewHolder.product.getName());
        viewHolder.nameText.setTypeface(MainActivity.appTypeface);

        // set arrow background
        int parity = position % 2;
        // A recycled row whose parity already matches keeps its image untouched.
        if (viewHolder.parity != parity) {

            // this assumes two color alternation between items
            if (parity == 1) {

                // light gray
                viewHolder.arrowImage.setImageResource(R.drawable.top_base_gray_light2x);
            } else {

                // dark gray
                viewHolder.arrowImage.setImageResource(R.drawable.top_base_gray_dark2x);
            }

            // keep track of parity
            viewHolder.parity = parity;
        }

        return convertView;
    }

}
