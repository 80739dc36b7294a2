/*
 * Replaces the loading dialog with the power-off dialog. Its positive button goes to
 * StandbyConfirmListener and its negative button to CancelDialogListener. The dialog is kept in
 * the task's alertDialog field.
 */
package com.dalvono.dialclient.provider;

import android.app.AlertDialog;

class PowerOffDialogRunnable implements Runnable {
	final DeviceLoadTask task;

	public void run() {
		task.loadingDialog.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				task.context);
		builder.setTitle("Mở thiết bị");
		builder.setMessage("Thiết bị đang tắt, mở thiết bị?");
		builder.setPositiveButton("Đồng ý", new StandbyConfirmListener(this));
		builder.setNegativeButton("Không", new CancelDialogListener(this));
		task.alertDialog = builder.create();
		task.alertDialog.show();
	}

	PowerOffDialogRunnable(DeviceLoadTask deviceloadtask) {
		this.task = deviceloadtask;

	}
}
