/*
 * Consumes every touch on its view; on the welcome screen this keeps the circular seek bar from
 * being dragged.
 */
package com.dalvono.dialclient.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class WelcomeTouchListener implements OnTouchListener {

	final WelcomeActivity activity;

	WelcomeTouchListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
