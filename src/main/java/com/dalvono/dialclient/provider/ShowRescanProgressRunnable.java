/*
 * Runs from RescanTimer's delayed Handler post and forwards to the UI thread to show the rescan
 * progress bar.
 */
package com.dalvono.dialclient.provider;

class ShowRescanProgressRunnable implements Runnable {
	final RescanTimer owner;

	public void run() {
		owner.listener.listener.task.activity
				.runOnUiThread(new ShowRescanProgressUiRunnable(this));

	}

	ShowRescanProgressRunnable(RescanTimer timer) {
		owner = timer;

	}
}
