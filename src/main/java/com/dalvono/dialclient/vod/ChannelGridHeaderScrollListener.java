/*
 * Picks the colour runnable from firstVisibleItem alone and posts it through runOnUiThread.
 */
package com.dalvono.dialclient.vod;

import android.widget.AbsListView;

/**
 * Colours the television header, line and tab bar: translucent blue once the channel grid is
 * scrolled past its first item, opaque dark gray back at the top.
 */
class ChannelGridHeaderScrollListener implements AbsListView.OnScrollListener {

	final TelevisionPagerFragment fragment;

	ChannelGridHeaderScrollListener(TelevisionPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires on every scroll step, so the colours are applied again each time, not
		// only when the first item is crossed. Example: firstVisibleItem 0 gives gray and 1 gives
		// blue.
		if (firstVisibleItem > 0) {
			fragment.getActivity().runOnUiThread(new ChannelGridHeaderBlueRunnable(this));
		} else {
			fragment.getActivity().runOnUiThread(new ChannelGridHeaderGrayRunnable(this));
		}
	}

}
