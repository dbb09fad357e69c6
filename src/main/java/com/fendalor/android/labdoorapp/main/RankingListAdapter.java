/*
 * Fills each ranking row with its rank number, an alternating base image, the product thumbnail
 * and the product name. Rows use the view holder pattern: a new row is inflated only when no
 * recycled view is passed in, and each new holder is also added to the owner's rowViews so the
 * owner can clear row images later. Thumbnails come from the owner's image cache when present;
 * otherwise a placeholder is shown and a load is queued on MainActivity.imageWorker.
 */
package com.fendalor.android.labdoorapp.main;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.image.ImageRequest;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.List;

final class RankingListAdapter extends ArrayAdapter<Product> {

	private LeaderboardsInnerFragment owner;

	public RankingListAdapter(LeaderboardsInnerFragment fragment, List<Product> products) {
		// Resource id 0 is passed because getView inflates the row layout itself and never uses
		// the default one.
		super(fragment.activity, 0, products);
		this.owner = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder productViewHolder;

		// A recycled row already carries its holder as a tag, so only new rows pay for inflation
		// and lookups.
		if (convertView == null) {
			convertView = owner.activity.getLayoutInflater().inflate(R.layout.category_ranking_list_item, parent, false);

			productViewHolder = new RankingViewHolder();
			productViewHolder.icon = (ImageView) convertView.findViewById(R.id.category_ranking_list_position_imageView);
			productViewHolder.title = (TextView) convertView.findViewById(R.id.category_ranking_list_position_textView);
			productViewHolder.photo = (RecyclingImageView) convertView.findViewById(R.id.category_ranking_list_product_imageView);
			productViewHolder.subtitle = (TextView) convertView.findViewById(R.id.category_ranking_list_product_name);

			convertView.setTag(productViewHolder);

			owner.rowViews.add(productViewHolder);
		}
		else {
			productViewHolder = (RankingViewHolder) convertView.getTag();
		}

		// Odd rows get the dark base, even rows the light one; recycled rows are reset too.
		switch (position % 2) {
			case 1:
				productViewHolder.icon.setImageResource(R.drawable.ranking_base_dark2x);
				break;
			default:
				productViewHolder.icon.setImageResource(R.drawable.ranking_base_light2x);
		}

		// Rank is one-based: position 0 shows "1".
		productViewHolder.title.setText(Integer.toString(position + 1));
		productViewHolder.title.setTypeface(MainActivity.appTypeface);

		Product p = getItem(position);

		// Tagging the photo with the request key also overwrites the old key on a recycled row
		// before the new load is queued.
		ImageRequest imageRequest = new ImageRequest(p.getUrlThumb(), owner.fragment, 1);
		productViewHolder.photo.setTag(imageRequest.getKey());
		BitmapDrawable drawable = owner.imageCache.getDrawable(imageRequest.getKey());

		if (drawable != null) {
			productViewHolder.photo.setImageDrawable(drawable);
		}
		else {
			// The placeholder also replaces a recycled row's earlier thumbnail until the new one
			// arrives.
			productViewHolder.photo.setImageResource(R.drawable.general_pic_product1002x);
			MainActivity.imageWorker.enqueue(productViewHolder.photo, imageRequest);
		}

		productViewHolder.subtitle.setText(p.getName());
		productViewHolder.subtitle.setTypeface(MainActivity.appTypeface);

		return convertView;
	}
}
