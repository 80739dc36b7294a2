package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class StandbyConfirmListener2 implements
DialogInterface.OnClickListener {
	
	final RemoteControlFragment owner;
	
	StandbyConfirmListener2(RemoteControlFragment owner){
		this.owner=owner;
	}

public void onClick(DialogInterface dialog,
		int which) {
	// On confirm, sends "standby" and stores its label as the last command label.
	owner.sendCommand("standby");
	owner.lastCommandLabel = "Tắt/Mở";
}
	}
