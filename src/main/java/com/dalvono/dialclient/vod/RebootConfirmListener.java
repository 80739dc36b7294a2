/*
 * On any dialog button click, sends the "reboot" command through the owner and then sets its last
 * command label.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class RebootConfirmListener implements DialogInterface.OnClickListener{
	
	final RemoteControlFragment owner;
	
	RebootConfirmListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.sendCommand("reboot");
		owner.lastCommandLabel = "Reboot";
	}

}
