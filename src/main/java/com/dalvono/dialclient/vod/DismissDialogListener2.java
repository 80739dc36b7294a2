package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog and sends nothing.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener{
	
	final RemoteControlFragment owner;
	
	DismissDialogListener2(RemoteControlFragment owner){
		this.owner=owner;
	
	}
	

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
