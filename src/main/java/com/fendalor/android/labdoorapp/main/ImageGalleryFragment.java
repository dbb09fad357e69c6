/*
 * Shows one product image and opens the larger version when tapped. newInstance stores the small
 * and medium URLs and the slug as arguments, and onCreate copies them into fields. onCreateView
 * takes the small image from the app's image cache when it is there; otherwise it shows a
 * placeholder and queues a load on MainActivity.imageWorker. The click is handled by
 * ImageClickListener, which reads imageUrlMedium and productNameSlug straight from this fragment.
 */
package com.fendalor.android.labdoorapp.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.image.ImageRequest;
import com.fendalor.android.labdoorapp.utils.RecyclingImageView;

/**
 * Shows a single product image; tapping it opens the larger image.
 */
public final class ImageGalleryFragment extends Fragment {

	/**
	 * Package-private so ImageClickListener can read it; stays null when the fragment has no
	 * arguments.
	 */
	String imageUrlMedium;
	String productNameSlug;
	private Fragment fragment;
	private RecyclingImageView imageView;
	private String imageUrlSmall;

	public static ImageGalleryFragment newInstance(String imageUrlSmall,String imageUrlMedium, String productNameSlug) {

		Bundle args = new Bundle();
		args.putString("com.fendalor.android.labdoorapp.ImageUrlSmall", imageUrlSmall);
		args.putString("com.fendalor.android.labdoorapp.ImageUrlMedium", imageUrlMedium);
		args.putString("com.fendalor.android.labdoorapp.ProductNameSlug", productNameSlug);

		ImageGalleryFragment fragment = new ImageGalleryFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept as a Fragment reference for the ImageRequest built in onCreateView.
		fragment = this;

		Bundle args = getArguments();
		if (args != null) {
			imageUrlMedium = args.getString("com.fendalor.android.labdoorapp.ImageUrlMedium");
			imageUrlSmall = args.getString("com.fendalor.android.labdoorapp.ImageUrlSmall");

			productNameSlug = args.getString("com.fendalor.android.labdoorapp.ProductNameSlug");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_image_gallery, container, false);
		imageView = (RecyclingImageView) view.findViewById(R.id.imageGalleryImageVIew);

		// The request uses the small URL; the medium URL is only used when the image is tapped.
		ImageRequest imageRequest = new ImageRequest(imageUrlSmall, fragment, 2);

		// The view is tagged with the request key before the cache lookup, so the tag is already
		// set when the load is queued.
		imageView.setTag(imageRequest.getKey());
		BitmapDrawable drawable = FendaLorApp.getCachedImage(imageRequest.getKey());

		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
		else {
			// The placeholder stays until the queued load supplies the real image.
			imageView.setImageResource(R.drawable.general_pic_product2002x);
			MainActivity.imageWorker.enqueue(imageView, imageRequest);
		}

		imageView.setOnClickListener(new ImageClickListener(this));

		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
