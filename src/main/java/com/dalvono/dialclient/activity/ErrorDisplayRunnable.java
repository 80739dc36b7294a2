/*
 * Runs on the UI thread when discovery yields no usable box: shows the login error toast and swaps
 * the progress widgets for the reload button.
 */
package com.dalvono.dialclient.activity;

import android.view.View;

class ErrorDisplayRunnable implements Runnable {
		final ConnectivityCheckRunnable outer;
	
	ErrorDisplayRunnable(ConnectivityCheckRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		outer.activity.showLoginErrorToast();
		
		outer.activity.progressBar.setVisibility(View.INVISIBLE);
		outer.activity.seekBar.setVisibility(View.INVISIBLE);
		outer.activity.reloadButton
				.setVisibility(View.VISIBLE);
	}

}
