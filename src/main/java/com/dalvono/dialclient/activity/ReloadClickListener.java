/*
 * Restarts loading from the reload button: hides the button and resets progressStart so the new
 * progress count begins at 0 again.
 */
package com.dalvono.dialclient.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener{
    final WelcomeActivity activity;
    ReloadClickListener(WelcomeActivity activity){
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.reloadButton
				.setVisibility(View.INVISIBLE);

		activity.progressStart = 0;
		activity.startLoading();
	}

}
