/*
 * Positive-button handler of the power-off dialog. It sends the standby command on a new thread,
 * clears the device list, shows a notice, and starts a RescanTimer that rediscovers devices when
 * it finishes.
 */
package com.dalvono.dialclient.provider;

import android.content.DialogInterface;
import android.widget.Toast;

class StandbyConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final PowerOffDialogRunnable listener;

	public void onClick(DialogInterface dialog, int which) {

		this.listener.task.sendCommand("standby");
		this.listener.task.listView.setAdapter(null);
		Toast.makeText(listener.task.activity,
				"Thiết bị đang khởi động, cập nhật danh sách thiết bị sau: 10s",
				500).show();
		// The countdown lasts timeoutMillis, 8000 unless changed, and its 500 ms tick does
		// nothing.
		new RescanTimer(this, listener.task.timeoutMillis,
				500).start();
	}

	StandbyConfirmListener(PowerOffDialogRunnable poweroffdialogrunnable) {
		this.listener = poweroffdialogrunnable;

	}
}
