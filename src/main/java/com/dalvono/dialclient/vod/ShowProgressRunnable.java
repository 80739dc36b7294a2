package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

/**
 * Shows the standby dialog through runOnUiThread, which runs it at once when already on the UI
 * thread.
 */
class ShowProgressRunnable implements Runnable {

	@Override
	public void run() {
		dialog.show();
	}

	final StandbyConfirmListener owner;
	private final ProgressDialog dialog;
	ShowProgressRunnable(StandbyConfirmListener outer, ProgressDialog inner) {
		owner = outer;
		dialog = inner;
	}
}
