/*
 * put keeps a running byte total under the map's lock and evicts from the old end of the
 * access-ordered map until the total fits. get needs no outer lock because the map itself is
 * synchronized.
 */
package com.dalvono.dialclient.utils;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory bitmap cache of ImageLoader, keyed by URL. The bitmaps together stay within a quarter
 * of the heap; past that the least recently used ones are dropped.
 */
class MemoryCache {

	// Access order, so iteration starts at the least recently used entry.
	private final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(16, 0.75f, true));
	/**
	 * Example: a 256 MB maximum heap gives a limit of 64 MB.
	 */
	private final long limit = Runtime.getRuntime().maxMemory() / 4;
	private long size = 0;

	/**
	 * Returns null for an unknown URL, or for one whose download failed.
	 */
	Bitmap get(String url) {
		return cache.get(url);
	}

	void put(String url, Bitmap bitmap) {
		synchronized (cache) {
			// Subtracts the size of the bitmap being replaced, so putting the same URL again does
			// not count it twice. A null bitmap counts as 0.
			size -= sizeOf(cache.put(url, bitmap));
			size += sizeOf(bitmap);
			// Eviction can remove the bitmap just added if that bitmap alone is over the limit.
			Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
			while (size > limit && it.hasNext()) {
				size -= sizeOf(it.next().getValue());
				it.remove();
			}
		}
	}

	void clear() {
		synchronized (cache) {
			cache.clear();
			size = 0;
		}
	}

	private static long sizeOf(Bitmap bitmap) {
		return bitmap == null ? 0 : (long) bitmap.getRowBytes() * bitmap.getHeight();
	}
}
