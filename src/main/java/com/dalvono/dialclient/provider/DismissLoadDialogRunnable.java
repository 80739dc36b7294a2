/*
 * Dismisses the task's loading dialog, and onPostExecute posts it after every load.
 */
package com.dalvono.dialclient.provider;

class DismissLoadDialogRunnable implements Runnable {
	final DeviceLoadTask task;

	public void run() {
		task.loadingDialog.dismiss();
	}

	DismissLoadDialogRunnable(DeviceLoadTask deviceloadtask) {
		this.task = deviceloadtask;

	}
}
