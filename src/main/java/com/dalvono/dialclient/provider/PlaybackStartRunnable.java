/*
 * Hides the task's password panel with GONE, so it takes no layout space. It changes a view and so
 * must run on the UI thread.
 */
package com.dalvono.dialclient.provider;

import android.view.View;

/**
 * Posted as the load hands over to the next screen: the Wi-Fi password panel, open when the box
 * asked for its password, is closed behind it.
 */
class PlaybackStartRunnable implements Runnable {

	final DeviceLoadTask task;

	PlaybackStartRunnable(DeviceLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.passwordLayout.setVisibility(View.GONE);
	}
}
