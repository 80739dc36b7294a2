/*
 * Runnable that hops onto the owner's UI thread and passes itself to ScanDoneUiRunnable. The
 * owner's getActivity must be non-null when it runs.
 */
package com.dalvono.dialclient.vod;

/**
 * Posted 3 s after a manual scan starts. Moves the label and progress changes onto the UI thread.
 */
class ManualScanDoneRunnable implements Runnable {

	@Override
	public void run() {
		owner.getActivity().runOnUiThread(new ScanDoneUiRunnable(this));	
	}

	final WifiFragment owner;
	ManualScanDoneRunnable(WifiFragment fragment) {
		owner = fragment;
	}
}
