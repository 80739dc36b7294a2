/*
 * Delayed job that hands dismissal of the fragment's loading dialog to the UI thread through
 * DismissRunnable.
 */
package com.dalvono.dialclient.vod;

class DismissDelayRunnable implements Runnable {

	@Override
	public void run() {
	
		owner.getActivity().runOnUiThread(new DismissRunnable(this));
	}

 	final WifiFragment owner;
	DismissDelayRunnable(WifiFragment fragment) {
		owner = fragment;
	}
}
