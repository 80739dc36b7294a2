/*
 * Runs on the loader's executor: it loads the bitmap for one request, stores it in the memory
 * cache and posts a BitmapDisplayTask to the handler.
 */
package com.dalvono.dialclient.utils;

import android.graphics.Bitmap;

class ImageLoadTask implements Runnable {

	final ImageLoader loader;
	ImageRequest request;

	ImageLoadTask(ImageLoader loader, ImageRequest req) {
		this.loader = loader;
		request = req;
	}

	public void run() {
		try {
			if (loader.isRequestStale(request))
				return;
			Bitmap bmp = loader.loadBitmap(request.url);
			loader.memoryCache.put(request.url, bmp);
			// Staleness is checked again because the view may be reassigned while the slow load
			// runs; the memory cache keeps the result either way.
			if (loader.isRequestStale(request))
				return;
			BitmapDisplayTask bd = new BitmapDisplayTask(loader, bmp, request);
			loader.handler.post(bd);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}
}
