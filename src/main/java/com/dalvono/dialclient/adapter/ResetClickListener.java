package com.dalvono.dialclient.adapter;

import android.content.DialogInterface;

import com.dalvono.dialclient.model.Channel;
import com.dalvono.dialclient.provider.BoxManager;

class ResetClickListener implements DialogInterface.OnClickListener {
	final VodFragment2 fragment;
	private final String value;

	ResetClickListener(VodFragment2 vodFragment2, String string) {
		fragment = vodFragment2;
		value = string;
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
                                    ((Channel)bxm.boxes.get(bxm.selectedPosition)).getToken());
		// The refresh and keep-alive happen only in command state 1, but the dialog is cancelled in
		// every case.
		if (bxm.getCommandState() == 1) {
			fragment.jsonRequester.sendCommand(fragment.getActivity());
			fragment.sendKeepAlive();
		}
		dialog.cancel();
	}

}
