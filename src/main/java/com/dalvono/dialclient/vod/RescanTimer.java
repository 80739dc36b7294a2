/*
 * Counts down while a progress dialog is shown, then restarts device scanning. onTick advances the
 * owner's tabIndex and shows it on the dialog. onFinish clears the device list and stored boxes,
 * restarts the scan timer and shows the rescan progress bar; 3 seconds later ShowScanLabelTask
 * hides the bar and resets the label. All of this state lives on owner.owner.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dalvono.dialclient.activity.R;

class RescanTimer extends CountDownTimer {

	RescanTimer(final WifiTurnOnConfirmListener owner, long millisInFuture, long countDownInterval, final ProgressDialog pd) {
		super(millisInFuture, countDownInterval);
	    this.owner = owner;
		this.progressDialog = pd;
	}

    final WifiTurnOnConfirmListener owner;

	private final ProgressDialog progressDialog;
		 
	@Override
	public void onTick(long millisUntilFinished) {
		this.owner.owner.tabIndex += 100;
		// tabIndex grows by 100 per tick, so after 40 ticks it is 4000 and the dialog shows 4000 /
		// 80 = 50 (integer division).
		this.progressDialog.setProgress(this.owner.owner.tabIndex / 80);
	}
	 
	@Override
	public void onFinish() {
	
		this.progressDialog.dismiss();
		this.owner.owner.tabIndex = 0;
		this.owner.owner.standbyDelay = 8000;
	
		this.owner.owner.deviceList.setAdapter(null);
		// Calling cancel and then start restarts the scan countdown from its full duration.
		this.owner.owner.scanTimer.cancel();
		this.owner.owner.scanning = true;
		this.owner.owner.scanTimer.start();
		this.owner.owner.listLabel.setText(this.owner.owner.getResources().getString(R.string.rescan_label) + " ...");
		this.owner.owner.settings.getBoxes().clear();
		try {
			BaseAdapter adapter = (BaseAdapter)this.owner.owner.deviceList.getAdapter();
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			// El adaptador puede ser nulo o de otro tipo. No hacer nada.
		}
	    this.owner.owner.settings.selectedPosition = -1;
		this.owner.owner.rescanProgress = (ProgressBar)this.owner.owner.getActivity().findViewById(R.id.rescan_progressbar);
		this.owner.owner.rescanProgress.setVisibility(View.VISIBLE);
		this.owner.owner.registerFinderListener();
		
		// The Handler binds to the looper of the thread running onFinish, which is the thread that
		// created this timer.
		Handler h = new Handler();
		h.postDelayed(new ScanRestoreTask(this), 3000);
		
	}

}
