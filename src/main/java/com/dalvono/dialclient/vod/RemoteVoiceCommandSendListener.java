/*
 * Confirm handler for a recognised power phrase. It holds the value found by runVoiceCommand and
 * passes it to sendCommand, which also makes it the last command.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class RemoteVoiceCommandSendListener implements DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	private final String command;
	
	RemoteVoiceCommandSendListener(RemoteControlFragment owner,String command){
		this.owner=owner;
		this.command=command;
	}

	/**
	 * Sends the command bound at construction, whichever button was pressed.
	 */
	public void onClick(DialogInterface dialog, int which) {
		owner.sendCommand(command);
	}

}
