/*
 * Detects the soft keyboard from layout changes by taking the root view's height minus the visible
 * window frame's height as the keyboard's size. A gap over 100 px counts as shown. The first later
 * layout with a smaller gap resets the search header, hides the keyboard and tells hudSwitcher.
 * session.isKeyboardShown makes that hide step run once per keyboard opening.
 */
package com.dalvono.dialclient.activity;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;

class VodKeyboardLayoutListener implements OnGlobalLayoutListener {

	final VODMenuActivity activity;

	VodKeyboardLayoutListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area still
		// visible.
		activity.rootView.getWindowVisibleDisplayFrame(r);
		// Example: root 1920 px with a visible frame from 0 to 1100 gives 820, a keyboard; a frame
		// from 0 to 1860 gives 60, none.
		int heightDiff = activity.rootView.getRootView().getHeight()
				- (r.bottom - r.top);
		if (heightDiff > 100) { // if more than 100 pixels, its probably a
								// keyboard...
			activity.session.setKeyboardShown(true);
			activity.hudSwitcher.onKeyboardShown(activity);
		} else if (activity.session.isKeyboardShown()) {
			activity.searchInput.setText("");
			activity.searchInput.setVisibility(View.GONE);
			activity.titleView.setVisibility(View.VISIBLE);
			activity.searchButton.setVisibility(View.VISIBLE);
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.searchInput.getWindowToken(), 0);
			// delay 500 to wait for keyboard closed
			activity.handler.postDelayed(
					new VodKeyboardHideRunnable(this), 500);
			activity.hudSwitcher.onKeyboardHidden(activity);
			activity.session.setKeyboardShown(false);
		}
	}

}
