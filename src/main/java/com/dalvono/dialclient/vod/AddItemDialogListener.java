package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.storage.VoiceControlDbHelper;

class AddItemDialogListener implements DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	private final String command;
	private final String number;
	
	AddItemDialogListener(RemoteControlFragment owner, String aCommand,String aString){
		this.owner=owner;
		this.command=aCommand;
		this.number=aString;
	}

	/**
	 * Clears adding mode first. Then it stores the command with its number, confirms with a toast,
	 * and finally sends the command.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.addingVoiceCommand = false;
		VoiceControlDbHelper db = new VoiceControlDbHelper(
				owner.getActivity());
		db.insertStandby(command, number);
		Toast.makeText(owner.getActivity(),
				"Thêm thành công!", Toast.LENGTH_LONG).show();

		owner.sendCommand(command);
	}

}
