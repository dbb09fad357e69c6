/*
 * Turns SearchFragment's shared product list into rows that show a thumbnail, a name and an arrow
 * image that alternates by row. A thumbnail found in the app's image cache is shown at once;
 * otherwise a placeholder is shown and the image worker is asked to load it. Each new holder is
 * registered with the fragment, which clears its image on stop.
 */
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

final class SearchResultsAdapter extends ArrayAdapter<Product> {
    private SearchFragment fragment;

    public SearchResultsAdapter(SearchFragment frag, List<Product> products) {
        super(frag.getActivity(), 0, products);
        this.fragment = frag;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        SearchItemViewHolder holder;
        if (convertView == null) {
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.default_product_list_item, parent, false);
            holder = new SearchItemViewHolder();
            holder.thumbnail = ((RecyclingImageView) convertView.findViewById(R.id.list_item_image));
            holder.nameView = ((TextView) convertView.findViewById(R.id.list_item_name));
            holder.arrowView = ((ImageView) convertView.findViewById(R.id.list_item_arrow));
            convertView.setTag(holder);
            this.fragment.viewHolders.add(holder);
        } else {
            holder = (SearchItemViewHolder) convertView.getTag();
        }
        ImageRequest imgRequest = new ImageRequest(getItem(pos).getUrlThumb(), this.fragment.fragment, 0);
        holder.thumbnail.setTag(imgRequest.getCacheKey());
        BitmapDrawable image = FendaLorApp.getCachedImage(imgRequest.getCacheKey());
        if (image != null) {
            holder.thumbnail.setImageDrawable(image);
        } else {
            // The placeholder also replaces any image left over from the row this view showed
            // before.
            holder.thumbnail.setImageResource(R.drawable.general_pic_product1002x);
            MainActivity.imageWorker.enqueue(holder.thumbnail, imgRequest);
        }
        // The name is read by position from the static list that this adapter was built over.
        holder.nameView.setText(SearchFragment.products.get(pos).getName());
        holder.nameView.setTypeface(MainActivity.appTypeface);
        // Alternate the arrow background between odd and even rows
        int parity = pos % 2;
        // A new holder starts at parity 0, so an even row keeps the arrow image from the layout
        // and only odd rows set one. For example, position 3 gives parity 1 and the light image;
        // reusing that view at position 4 switches it to the dark image.
        if (holder.rowParity != parity) {
            if (parity == 1) {
                holder.arrowView.setImageResource(R.drawable.top_base_gray_light2x);
            } else {
                holder.arrowView.setImageResource(R.drawable.top_base_gray_dark2x);
            }
            holder.rowParity = parity;
        }
        return convertView;
    }
}
