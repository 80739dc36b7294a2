/*
 * Dismisses the delete confirmation dialog when its cancel button is pressed, leaving the box list
 * unchanged.
 */
package com.dalvono.dialclient.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener listener;

	CancelClickListener(DeleteClickListener deleteListener) {
		this.listener = deleteListener;
	}

	public void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}
}
