/*
 * Yes handler of the save-phrase prompt. onActivityResult gives it the pending command and the
 * upper-cased phrase, and it writes them as a new phrase record.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvono.dialclient.storage.VoiceControlDbHelper;

class RemoteVoicePhraseSaveListener implements DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	private final String command;
	private final String phrase;
	
	RemoteVoicePhraseSaveListener(RemoteControlFragment owner, String command,String phrase){
		this.owner=owner;
		this.command=command;
		this.phrase=phrase;
	}

	/**
	 * Clears adding mode first. Then it stores the command with its phrase, confirms with a toast,
	 * and finally sends the command.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.addingVoiceCommand = false;
		// A new helper on the owner's activity; the owner's voiceControl field is not used here.
		VoiceControlDbHelper db = new VoiceControlDbHelper(
				owner.getActivity());
		db.insertStandby(command, phrase);
		Toast.makeText(owner.getActivity(),
				"Thêm thành công!", Toast.LENGTH_LONG).show();

		// Once the command becomes the last one, a later refresh lists the new phrase under it.
		owner.sendCommand(command);
	}

}
