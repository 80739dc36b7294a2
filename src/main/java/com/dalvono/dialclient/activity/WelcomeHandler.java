/*
 * Runs on the UI thread for each ProgressThread tick: copies "total" into the activity's progress,
 * draws it on both bars and stops the thread once it reaches maxProgress.
 */
package com.dalvono.dialclient.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		activity.progress = msg.getData().getInt("total");
		activity.progressBar.setProgress(activity.progress);
		activity.seekBar.setProgress(activity.progress);

		if (activity.progress >= activity.maxProgress) {

			activity.progressThread.setRunning(0);

		}
	};
}
