/*
 * Handles the negative button of the power-off dialog: a click cancels the dialog and does nothing
 * else.
 */
package com.dalvono.dialclient.provider;

import android.content.DialogInterface;

class CancelDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final PowerOffDialogRunnable owner;

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	CancelDialogListener(PowerOffDialogRunnable poweroffdialogrunnable) {
		this.owner = poweroffdialogrunnable;

	}
}
