/*
 * Ends the rescan display on the UI thread. It hides the progress bar that RescanTimer showed and
 * sets the device list label back to the choose2connect string.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ShowScanLabelTask implements Runnable {

	ShowScanLabelTask (ScanRestoreTask task) {
		this.task = task;
	}
	
	final ScanRestoreTask task;

	@Override
	public void run() {
		this.task.timer.owner.owner.rescanProgress.setVisibility(View.GONE);
		this.task.timer.owner.owner.listLabel.setText(this.task.timer.owner.owner.getResources().getString(R.string.choose2connect));
	}

}
