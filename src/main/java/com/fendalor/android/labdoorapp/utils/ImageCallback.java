/*
 * Receives a finished image request together with the token it was enqueued for.
 */
package com.fendalor.android.labdoorapp.utils;

import com.fendalor.android.labdoorapp.image.ImageRequest;

public interface ImageCallback<Token>
{
	void onImageLoaded(Token token, ImageRequest request);
}
