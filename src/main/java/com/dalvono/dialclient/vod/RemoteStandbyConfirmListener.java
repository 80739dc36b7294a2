/*
 * Yes handler of the power prompt: it sends standby and restores the shown label.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class RemoteStandbyConfirmListener implements
DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	
	RemoteStandbyConfirmListener(RemoteControlFragment owner){
		this.owner=owner;
	}

public void onClick(DialogInterface dialog,
		int which) {
	// On confirm, sends "standby" and stores its label as the last command label.
	owner.sendCommand("standby");
	// Set after sendCommand, which would otherwise leave "standby" itself as the label.
	owner.lastCommandLabel = "Tắt/Mở";
}
	}
