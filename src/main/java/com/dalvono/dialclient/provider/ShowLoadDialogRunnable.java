/*
 * Shows the task's loading dialog, and doInBackground posts it to the UI thread before anything
 * else.
 */
package com.dalvono.dialclient.provider;

class ShowLoadDialogRunnable implements Runnable {
	final DeviceLoadTask task;

	public void run() {
		task.loadingDialog.show();
	}

	ShowLoadDialogRunnable(DeviceLoadTask deviceloadtask) {
		this.task = deviceloadtask;
	}
}
