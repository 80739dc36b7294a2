/*
 * Reacts to the confirm button of a dialog. It builds a horizontal progress dialog and posts it to
 * the UI thread, sends "standbyon" through WifiFragment.sendCommand, and clears the device list
 * and its label. It then starts a RescanTimer that gets the progress dialog and runs for the
 * fragment's standbyDelay, ticking every 100 ms.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.dalvono.dialclient.activity.R;

/**
 * Confirms power-on: shows a progress dialog, sends "standbyon" on a worker thread, and empties
 * the list while RescanTimer runs for standbyDelay.
 */
class WifiTurnOnConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// This local dialog is separate from the fragment's standbyDialog field, which is what
		// DeviceLoadTask receives.
		ProgressDialog standbyDialog = new ProgressDialog(owner.getActivity());
     	standbyDialog.setTitle("Vui lòng đợi!");
		standbyDialog.setMessage("Đang khởi động và cập nhật trạng thái thiết bị!");
		standbyDialog.setMax(100);
		standbyDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		standbyDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown through runOnUiThread before the command is sent and the list is
		// cleared.
		owner.getActivity().runOnUiThread(new WifiTurnOnProgressRunnable(this, standbyDialog));
		owner.sendCommand("standbyon");
		// Removing the adapter empties the list on screen at once, before the rescan label is set.
		owner.deviceList.setAdapter(null);
		owner.listLabel.setText(owner.getResources().getString(R.string.rescan_label) + " ...");
    
        // Gets standbyDelay (8000 ms) with 100 ms ticks, plus this dialog.
        CountDownTimer standbyTimer = new RescanTimer(this, owner.standbyDelay, 100, standbyDialog);
        
        // The timer is not kept after this method, so only the RescanTimer itself holds the
        // progress dialog from here on.
        standbyTimer.start();

		
	}

	final WifiFragment owner;
	WifiTurnOnConfirmListener(WifiFragment fragment) {
		owner = fragment;
	}
}
