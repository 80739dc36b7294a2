/*
 * Runs for every touch on the chapter list and returns false, so the list still handles the event
 * itself.
 */
package com.dalvono.dialclient.vod;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the enclosing scroll view from taking the touch, so the chapter list scrolls by itself.
 * ScrollTouchListener gives the touch back when the outer view is touched.
 */
class ChapterListTouchListener implements View.OnTouchListener {

	final VodMovieDetailFragment fragment;

	ChapterListTouchListener(VodMovieDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Asks again on each event because the parent clears this request when a gesture ends.
		view.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}

}
