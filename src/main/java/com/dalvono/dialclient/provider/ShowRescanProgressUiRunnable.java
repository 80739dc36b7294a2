/*
 * Makes the task's progress bar visible. At this point it is the rescan bar that RescanTimer
 * looked up in onFinish.
 */
package com.dalvono.dialclient.provider;

import android.view.View;

class ShowRescanProgressUiRunnable implements Runnable {
	final ShowRescanProgressRunnable owner;

	public void run() {
		owner.owner.listener.listener.task.progressBar.setVisibility(View.VISIBLE);
	}

	ShowRescanProgressUiRunnable(ShowRescanProgressRunnable runnable) {
		owner = runnable;

	}
}
