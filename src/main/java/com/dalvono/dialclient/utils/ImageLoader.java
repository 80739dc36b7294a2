/*
 * Loads images into ImageView instances in the background, trying memory, disk, bundled assets and
 * then the network. display records which URL each view should show, then answers from the memory
 * cache or submits an ImageLoadTask to a five-thread pool. That task calls loadBitmap, and the
 * BitmapDisplayTask it posts sets the image only if isRequestStale still finds the same URL mapped
 * to the view.
 */
package com.dalvono.dialclient.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	/**
	 * Weak keys let views be garbage collected. The last display call for a view wins, which is
	 * what makes earlier requests for that view stale.
	 */
	private Map imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * A Handler created without a Looper argument binds to the constructing thread's Looper, so
	 * the loader must be built on a thread that has one for display tasks to reach the view.
	 */
	Handler handler = new Handler();
	DiskCache diskCache;
	ExecutorService executor;
	int placeholderResId;
	boolean downsample = false;
	Context context;

	public ImageLoader(Context context, boolean downsample, int placeholderResId) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
		this.context = context;
		this.downsample = downsample;
		this.placeholderResId = placeholderResId;
	}

	public void display(String url, ImageView imageView) {
		// Encoding happens before the map put and the cache lookup, so both use the same key as
		// the background task.
		url = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
		imageViews.put(imageView, url);

		Bitmap bitmap = memoryCache.get(url);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// The URL is already recorded in imageViews, so the task's first staleness check sees
			// it.
			submitLoad(url, imageView);
			imageView.setImageResource(placeholderResId);
		}

	}

	private void submitLoad(String url, ImageView imageView) {
		executor.submit(new ImageLoadTask(this, new ImageRequest(this, url, imageView)));
	}

	Bitmap loadBitmap(String url) {
		// A missing disk file makes FileInputStream throw, so decodeFile returns null and the
		// asset and network paths are tried.
		File bitmapFile = diskCache.fileForUrl(url);
		Bitmap bitmap = decodeFile(bitmapFile, downsample);
		if (bitmap == null) {
			String cachedName = "cache/" + String.valueOf(url.hashCode());
			AssetManager amgr = context.getAssets();
			try {
				// Opening and closing the asset only checks that it exists; a missing asset throws
				// IOException and falls through to the download.
				InputStream ins = amgr.open(cachedName);
				ins.close();
				bitmap = decodeAsset(cachedName);
				if (bitmap != null)
					return bitmap;
			} catch (IOException e) {
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(bitmapFile);
				AppUtils.copyStream(is, os);
				os.close();
				conn.disconnect();
				// The download is written to the disk cache file and then decoded from it, so
				// later calls for this URL hit the file.
				bitmap = decodeFile(bitmapFile, downsample);
			} catch (Throwable ex) {
				ex.printStackTrace();
				// An OutOfMemoryError also empties the memory cache to free space before null is
				// returned.
				if (ex instanceof OutOfMemoryError)
					memoryCache.clear();
				bitmap = null;
			}
		}
		return bitmap;
	}

	private Bitmap decodeAsset(String cachedName) {
		Bitmap bitmap = null;
		try {
			int scale = 1;
			int width_tmp, height_tmp;
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			AssetManager amgr = context.getAssets();
			InputStream ins = amgr.open(cachedName);
			BitmapFactory.decodeStream(ins, null, boundsOptions);
			ins.close();

			width_tmp = boundsOptions.outWidth;
			height_tmp = boundsOptions.outHeight;
			while (true) {
				// Halves both sides while the width exceeds 200 and both halves stay at least 200.
				// Example 1000x800: it becomes 500x400 at scale 2, then 250x200 at scale 4, and
				// 125 < 200 stops it, so scale is 4.
				if (width_tmp > 200 && (width_tmp / 2) >= 200 && (height_tmp / 2) >= 200) {
					width_tmp /= 2;
					height_tmp /= 2;
					scale *= 2;
				} else {
					break;
				}

			}

			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = scale;
			ins = amgr.open(cachedName);
			bitmap = BitmapFactory.decodeStream(ins, null, decodeOptions);
			ins.close();

		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	private Bitmap decodeFile(File f, boolean downsample) {

		Bitmap bitmap = null;
		try {
			int scale = 1;

			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
			boundsOptions.inJustDecodeBounds = true;
			boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			boundsOptions.inSampleSize = 2;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, boundsOptions);
			fis.close();

			// The stream is reopened because the bounds pass consumed the first one.
			fis = new FileInputStream(f);
			if (downsample) {
				int width_tmp = boundsOptions.outWidth, height_tmp = boundsOptions.outHeight;
				while (true) {
					// Doubles scale while both reported sides, divided by scale and halved, stay
					// at least 50. Example with bounds 400x300: at scale 1 the check sees 200 and
					// 150, at 2 it sees 100 and 75, and at 4 it sees 50 and 37, which fails, so
					// scale ends at 4.
					if ((width_tmp / scale) / 2 >= 50 && (height_tmp / scale) / 2 >= 50) {
						scale *= 2;
					} else {
						break;
					}
				}

				BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
				decodeOptions.inSampleSize = scale;
				decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				decodeOptions.inDither = false;
				decodeOptions.inPurgeable = true;
				decodeOptions.inInputShareable = true;
				bitmap = BitmapFactory.decodeStream(fis, null, decodeOptions);

			} else {
				// Without downsample, the file is decoded at full size with default options.
				bitmap = BitmapFactory.decodeStream(fis, null, null);
			}
			fis.close();

		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	boolean isRequestStale(ImageRequest req) {
		// A request is stale when its view has no mapping or is now mapped to a different URL.
		String tag = (String) imageViews.get(req.view);
		if (tag == null || !tag.equals(req.url))
			return true;
		else
			return false;
	}

}
