/*
 * UI-thread step that hides the rescan progress bar and sets the list label to
 * R.string.choose2connect, reaching both through the ManualScanDoneRunnable's fragment.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ScanDoneUiRunnable implements Runnable {

	@Override
	public void run() {
        owner.owner.rescanProgress.setVisibility(View.GONE);
        owner.owner.listLabel.setText(owner.owner.getResources().getString(R.string.choose2connect));
	}

	final ManualScanDoneRunnable owner;
	ScanDoneUiRunnable(ManualScanDoneRunnable outer) {
		owner = outer;
	}
}
