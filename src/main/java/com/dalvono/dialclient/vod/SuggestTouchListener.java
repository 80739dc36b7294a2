/*
 * Touch listener for the suggestion strip; it holds a VodMovieDetailFragment.
 */
package com.dalvono.dialclient.vod;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the parents of the suggestion strip from taking the touch, so a sideways drag scrolls the
 * strip rather than the page.
 */
class SuggestTouchListener implements View.OnTouchListener {

	final VodMovieDetailFragment fragment;

	SuggestTouchListener(VodMovieDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Passed to the direct parent, which forwards the request to every ancestor.
		view.getParent().requestDisallowInterceptTouchEvent(true);
		// Returning false leaves the strip to handle the event as usual.
		return false;
	}

}
