/*
 * Posted 500 ms after a search close click: shows the title, hides the search field while keeping
 * its space, and resets the search button's icon.
 */
package com.dalvono.dialclient.activity;

import android.view.View;

class VodSearchHideRunnable implements Runnable {

	final VodSearchToggleListener outer;

	VodSearchHideRunnable(VodSearchToggleListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.titleView.setVisibility(View.VISIBLE);
		outer.activity.searchInput.setVisibility(View.INVISIBLE);
		outer.activity.searchButton
				.setBackgroundResource(R.drawable.icon_search);
	}

}
