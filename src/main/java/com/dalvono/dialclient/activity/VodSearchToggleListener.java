/*
 * Toggles the VOD search header. With search open it hides the keyboard first and delays the
 * switch back to the title by 500 ms through VodSearchHideRunnable, so the views change after the
 * keyboard has closed.
 */
package com.dalvono.dialclient.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class VodSearchToggleListener implements OnClickListener {

	final VODMenuActivity activity;

	VodSearchToggleListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A visible title means search is closed: this swaps in the field, forces the keyboard and
		// focuses it.
		if (activity.titleView.getVisibility() == View.VISIBLE) {
			activity.titleView.setVisibility(View.GONE);
			activity.searchInput.setVisibility(View.VISIBLE);
			activity.searchButton.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the close
			// branch and VodKeyboardLayoutListener do.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			activity.searchInput.requestFocusFromTouch();
		} else {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.searchInput.getWindowToken(), 0);
			activity.handler.postDelayed(new VodSearchHideRunnable(this), 500);
		}
	}

}
