/*
 * Picks HeaderBlueRunnable or HeaderGrayRunnable from firstVisibleItem on every scroll callback.
 * It posts the runnable on the UI thread through the fragment's activity, which it reaches through
 * callback.fragment.
 */
package com.dalvono.dialclient.vod;

import android.widget.AbsListView;

/**
 * Colours the search screen's header: blue once the result grid is scrolled past its first item,
 * translucent gray back at the top.
 */
class HeaderScrollListener implements AbsListView.OnScrollListener {

	final VodResultListCallback callback;

	HeaderScrollListener(VodResultListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: a first visible item of 0 gives gray, and 1 or more gives blue.
		if (firstVisibleItem > 0) {
			callback.fragment.getActivity().runOnUiThread(new HeaderBlueRunnable(this));
		} else {
			callback.fragment.getActivity().runOnUiThread(new HeaderGrayRunnable(this));
		}
	}

}
