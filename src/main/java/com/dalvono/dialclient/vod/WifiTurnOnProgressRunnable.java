/*
 * Runnable that calls show on the ProgressDialog it was built with. A dialog has to be shown on
 * the UI thread, which is why it is handed to runOnUiThread.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

/**
 * Shows the standby dialog through runOnUiThread, which runs it at once when already on the UI
 * thread.
 */
class WifiTurnOnProgressRunnable implements Runnable {

	@Override
	public void run() {
		// show is called each time run runs, and nothing here dismisses the dialog.
		dialog.show();
	}

	final WifiTurnOnConfirmListener owner;
	private final ProgressDialog dialog;
	WifiTurnOnProgressRunnable(WifiTurnOnConfirmListener listener, ProgressDialog progressDialog) {
		owner = listener;
		dialog = progressDialog;
	}
}
