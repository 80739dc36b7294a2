/*
 * Scroll listener for the sport menu list that posts a header colour task to the activity's UI
 * thread on every scroll callback.
 */
package com.dalvono.dialclient.activity;

import android.widget.AbsListView;

/**
 * Sport menu list scroll listener. Once the list scrolls past its header row the header bar turns
 * blue; back at the top it is the see-through gray again.
 */
class SportScrollListener implements AbsListView.OnScrollListener {

	final SportMenuActivity activity;

	SportScrollListener(SportMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// firstVisibleItem is 0 while the header row is at the top, and any higher index picks
		// blue. A task is posted on each onScroll call, even when the colour stays the same.
		if (firstVisibleItem > 0) {
			activity.runOnUiThread(new HeaderBlueColorTask(this));
		} else {
			activity.runOnUiThread(new HeaderGrayColorTask(this));
		}
	}

}
