/*
 * Runnable that undoes the open-search state on the searchLabel, searchInput and searchButton of
 * listener.fragment.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

/**
 * Closes search: the label comes back and the search icon returns. The input becomes INVISIBLE, so
 * it keeps its space, unlike GONE when opening.
 */
class FinderDetailSearchCloseRunnable implements Runnable {

	FinderDetailSearchCloseRunnable(final DetailSearchToggleListener listener) {
		this.listener = listener;
	}
	
	final DetailSearchToggleListener listener;
	
	@Override
	public void run() {
		     
	   // All three views are reached through listener.fragment, so that fragment's views must
	   // exist when this runs.
	   this.listener.fragment.searchLabel.setVisibility(View.VISIBLE);
	   this.listener.fragment.searchInput.setVisibility(View.INVISIBLE);
	   this.listener.fragment.searchButton.setBackgroundResource(R.drawable.icon_search);
	}
}
