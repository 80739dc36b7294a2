package com.dalvono.dialclient.adapter;

import android.content.DialogInterface;

import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.provider.BoxManager;

class ResetClickListener implements DialogInterface.OnClickListener {
	final SportPageFragment fragment;
	private final String value;

	ResetClickListener(SportPageFragment sportPage, String streamId) {
		fragment = sportPage;
		value = streamId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reset before setCommand, so both offset arguments are "0", unlike in
		// ConfirmClickListener.
		fragment.offsetTime = "0";
		BoxManager bxm = BoxManager.getInstance();
		bxm.setCommand("7", value, fragment.offsetTime, "0", value,
                                    fragment.offsetTime, bxm.getStatusText(),
                                    "3",
                                    ((BoxDevice)bxm.boxes.get(bxm.selectedPosition)).getVersionConf());
		// The refresh and keep-alive happen only in command state 1, but the dialog is cancelled in
		// every case.
		if (bxm.getCommandState() == 1) {
			fragment.jsonRequester.sendCommand(fragment.getActivity());
			fragment.sendKeepAlive();
		}
		dialog.cancel();
	}

}
