/*
 * Negative-button handler shared by the remote fragment's prompts and picker; pressing it only
 * closes the dialog and leaves fragment state as it was.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog and sends nothing.
 */
class RemoteDialogDismissListener implements DialogInterface.OnClickListener{
	
	final RemoteControlFragment owner;
	
	RemoteDialogDismissListener(RemoteControlFragment owner){
		this.owner=owner;
	
	}
	

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
