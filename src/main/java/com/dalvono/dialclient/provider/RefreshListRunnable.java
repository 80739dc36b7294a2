/*
 * RescanTimer posts this with a three-second delay, and it moves to the UI thread to run
 * RefreshListUiRunnable.
 */
package com.dalvono.dialclient.provider;

class RefreshListRunnable implements Runnable {
	final RescanTimer owner;

	public void run() {
		owner.listener.listener.task.activity
				.runOnUiThread(new RefreshListUiRunnable(this));
	}

	RefreshListRunnable(RescanTimer timer) {
		owner = timer;
		

	}
}
