/*
 * Runs on the UI thread at the start of a status check. It creates a progress dialog that touches
 * outside it cannot cancel, and stores it in the adapter so that the finishing runnable can
 * dismiss it.
 */
package com.dalvono.dialclient.adapter;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	final StatusCheckTask task;

	ShowProgressRunnable(StatusCheckTask task) {
		this.task = task;
	}

	public void run() {

		this.task.listener.adapter.progressDialog = new ProgressDialog(
				this.task.listener.adapter.activity);
		this.task.listener.adapter.progressDialog.setCanceledOnTouchOutside(false);
		this.task.listener.adapter.progressDialog.setMessage("Đang cập nhật trạng thái!");
		task.listener.adapter.progressDialog.show();
	}

}
