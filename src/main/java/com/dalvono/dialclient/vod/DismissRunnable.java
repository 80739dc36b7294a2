/*
 * Runs on the UI thread and dismisses the loading dialog of the delaying runnable's fragment.
 */
package com.dalvono.dialclient.vod;

class DismissRunnable implements Runnable {

	@Override
	public void run() {
		owner.owner.loadingDialog.dismiss();
	}

	final DismissDelayRunnable owner;
	DismissRunnable(DismissDelayRunnable outer) {
		owner = outer;
	}
}
