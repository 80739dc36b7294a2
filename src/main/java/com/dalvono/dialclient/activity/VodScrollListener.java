/*
 * Scroll listener for the VOD category list that posts a header colour runnable to the activity's
 * UI thread on every scroll callback.
 */
package com.dalvono.dialclient.activity;

import android.widget.AbsListView;

/**
 * VOD category list scroll listener. Once the list scrolls past its header row the header bar
 * turns blue; back at the top it is the see-through gray again.
 */
class VodScrollListener implements AbsListView.OnScrollListener {

	final VODMenuActivity activity;

	VodScrollListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// firstVisibleItem is 0 while the header row is at the top, and any higher index picks
		// blue. A runnable is posted on each onScroll call, even when the colour stays the same.
		if (firstVisibleItem > 0) {
			activity.runOnUiThread(new HeaderBlueRunnable(this));
		} else {
			activity.runOnUiThread(new HeaderGrayRunnable(this));
		}
	}

}
