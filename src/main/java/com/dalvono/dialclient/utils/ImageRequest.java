/*
 * Pairs one encoded URL with the view it was requested for, so tasks can check staleness against
 * the loader's map.
 */
package com.dalvono.dialclient.utils;

import android.widget.ImageView;

class ImageRequest {
	final ImageLoader loader;
	public String url;
	public ImageView view;

	public ImageRequest(ImageLoader loader, String url, ImageView view) {
		super();
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
}
