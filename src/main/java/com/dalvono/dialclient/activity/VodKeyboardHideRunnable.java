/*
 * Posted 500 ms after the keyboard closes: shows the title again and hides the search field while
 * keeping its space.
 */
package com.dalvono.dialclient.activity;

import android.view.View;

class VodKeyboardHideRunnable implements Runnable {

	final VodKeyboardLayoutListener outer;

	VodKeyboardHideRunnable(VodKeyboardLayoutListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.titleView.setVisibility(View.VISIBLE);
		outer.activity.searchInput.setVisibility(View.INVISIBLE);
	}

}
