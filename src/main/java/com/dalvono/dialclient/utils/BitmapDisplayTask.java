/*
 * Runs on the loader's handler thread to show a loaded bitmap in its view, unless the view has
 * since been bound to another URL. A null bitmap shows the loader's placeholder instead.
 */
package com.dalvono.dialclient.utils;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {

	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public BitmapDisplayTask(ImageLoader loader, Bitmap bitmap, ImageRequest request) {
		super();
		this.loader = loader;
		this.bitmap = bitmap;
		this.request = request;
	}

	public void run() {
		if (loader.isRequestStale(request))
			return;
		if (bitmap != null)
			request.view.setImageBitmap(bitmap);
		else
			request.view.setImageResource(loader.placeholderResId);
	}
}
