/*
 * Replaces the default yes button of the add-phrase prompt, so the dialog does not close by itself
 * and has to be cancelled here.
 */
package com.dalvono.dialclient.vod;

import android.app.Dialog;
import android.view.View;

class RemoteVoiceRecordConfirmListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	private final Dialog dialog;
	private final String target;
	
	RemoteVoiceRecordConfirmListener(RemoteControlFragment owner,Dialog dialog,String target){
		this.owner=owner;
		this.dialog=dialog;
		this.target=target;
	}
	
	/**
	 * Closes the prompt and starts voice recognition. It sets adding mode and keeps target as the
	 * pending command.
	 */
	public void onClick(View view) {
		dialog.cancel();
		owner.startVoiceRecognition();
		// Set after recognition starts, yet before its result can arrive, because onActivityResult
		// is delivered later on the UI thread.
		owner.addingVoiceCommand = true;
		owner.pendingCommand = target;
	}

}
