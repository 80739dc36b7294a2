/*
 * Runs on a background thread started by WelcomeActivity.startLoading. With a connected network it
 * starts box discovery and a menu load, waits 4.6 s, then picks the next screen from the box lists
 * in the shared BoxManager. Without a network it shows the no-Internet state. View changes go
 * through runOnUiThread to LoginRedirectRunnable, ErrorDisplayRunnable or NoInternetRunnable, and
 * the failure paths stop ProgressThread and, if it started, the discoverer.
 */
package com.dalvono.dialclient.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.List;

class ConnectivityCheckRunnable implements Runnable {

	final WelcomeActivity activity;
	
	ConnectivityCheckRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ConnectivityManager conManager =
		        (ConnectivityManager) activity
		        .getSystemService(Context.CONNECTIVITY_SERVICE);

		// Make sure there's an active Internet connection
		if (   conManager != null
				&& conManager.getActiveNetworkInfo() != null
				&& conManager.getActiveNetworkInfo().isConnected()) {
			// Look for the boxes currently available
			
			activity.startDiscovery();
			activity.requestManager.loadTvMenu("242956");
			// wait for boxes to be found
			
			try {
				// Slightly longer than the at least 4.5 s the progress bar needs to reach 4500 at
				// one tick per millisecond; an interrupt only prints and goes straight on to the
				// box check.
				Thread.sleep(4600);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			Log.d("testhelp", activity.dataManager.getKnownBoxes().size()+":"+activity.dataManager.boxes.size());
			List<?> channelCategories = activity.dataManager.getChannelCategories();
			// The login screen opens whenever getBoxes() is non-empty, and the session is marked
			// connected first.
			if (
				channelCategories.size() >= 0
				&& activity.dataManager.getBoxes().size() > 0 ) {
			
				// Boxes found, go to the login screen
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.dataManager.setConnected(true);
				activity.startActivity(intent);
				activity.finish();
			} else if (activity.dataManager.boxes.size() <= 0) {
				activity.runOnUiThread(new LoginRedirectRunnable(this));

				activity.progressThread.setRunning(0);

				if (activity.discoveryStarted) {
					activity.discoverer.stop();
				}
			} else {
				activity.runOnUiThread(new ErrorDisplayRunnable(this));

				activity.progressThread.setRunning(0);

				if (activity.discoveryStarted) {
					activity.discoverer.stop();
				}
			}

		} else {
			activity.runOnUiThread(new NoInternetRunnable(this));
		}
	}
	
}
