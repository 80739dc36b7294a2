/*
 * Picks the image cache directory, external storage when it is mounted and the app cache
 * otherwise, and creates it if needed. Each URL is mapped to a file inside it.
 */
package com.dalvono.dialclient.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {
	private File cacheDir;
	public DiskCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "/DialClient/.cache");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File fileForUrl(String url) {
		// The name is the decimal String.hashCode and may be negative; URLs with equal hashes
		// share one file.
		String fileName = String.valueOf(url.hashCode());
		return new File(cacheDir, fileName);
	}
}
