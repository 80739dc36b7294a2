/*
 * Runs on the UI thread when the box list is empty: opens the login screen, marks the shared
 * BoxManager as roaming and finishes the welcome screen.
 */
package com.dalvono.dialclient.activity;

import android.content.Intent;

class LoginRedirectRunnable implements Runnable {

	final ConnectivityCheckRunnable outer;
	
	LoginRedirectRunnable(ConnectivityCheckRunnable outer) {
		this.outer = outer;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(
				outer.activity,
				LoginActivity.class);
		outer.activity.startActivity(i);
		outer.activity.dataManager.setRoaming(true);
		outer.activity.finish();
	}
	
}
