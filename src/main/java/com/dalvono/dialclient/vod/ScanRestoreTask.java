/*
 * Runs 3 seconds after a rescan starts, and only hands ShowScanLabelTask to the owner activity's
 * UI thread.
 */
package com.dalvono.dialclient.vod;

class ScanRestoreTask implements Runnable {

	ScanRestoreTask (final RescanTimer timer) {
		this.timer = timer;
	}
	
	final RescanTimer timer;
	
	@Override
	public void run() {
    	this.timer.owner.owner.getActivity().runOnUiThread(new ShowScanLabelTask(this));
	}
	
}
