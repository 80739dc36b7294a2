/*
 * Writes the index on every onScroll callback, so the field always holds the latest first visible
 * row. Scroll state changes are ignored.
 */
package com.dalvono.dialclient.vod;

import android.widget.AbsListView;

/**
 * Remembers the first visible chapter row in chapterScrollPosition, so the list returns there after a chapter
 * tap rebuilds its adapter.
 */
class ChapterListScrollListener implements AbsListView.OnScrollListener {

	final VodMovieDetailFragment fragment;

	ChapterListScrollListener(VodMovieDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: when row 4 is the topmost visible row, the field becomes 4.
		fragment.chapterScrollPosition = firstVisibleItem;
	}

}
