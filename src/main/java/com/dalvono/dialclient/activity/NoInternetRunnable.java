/*
 * Runs on the UI thread when no network is connected: shows the no-Internet message, swaps the
 * progress widgets for the reload button, stops the progress count and stops discovery if it had
 * started.
 */
package com.dalvono.dialclient.activity;

import android.view.View;

class NoInternetRunnable implements Runnable {

	final ConnectivityCheckRunnable outer;
	
	NoInternetRunnable(ConnectivityCheckRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		// show the error
		outer.activity
				.showToast(outer.activity.getResources().getString(
						R.string.msg_no_internet));
		outer.activity.progressBar.setVisibility(View.INVISIBLE);
		outer.activity.seekBar.setVisibility(View.INVISIBLE);
		outer.activity.reloadButton
				.setVisibility(View.VISIBLE);
		outer.activity.progressThread.setRunning(0);

		if (outer.activity.discoveryStarted) {
			outer.activity.discoverer.stop();
		}
	}
	
}
