/*
 * Voice button handler: it logs the tap with ActivityLogTask for the selected box's MAC address,
 * then opens the speech recognizer.
 */
package com.dalvono.dialclient.vod;

import android.view.View;


/**
 * Reports the tap, then starts voice recognition. The report has its own try, so a failure there
 * never blocks recognition.
 */
class RemoteVoiceButtonListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	RemoteVoiceButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}
	
	public void onClick(View view) {
		try {
			owner.activityReporter= new com.dalvono.dialclient.provider.ActivityLogTask(owner.getActivity(), 2300, "REMOTE",
					owner.appData.getBoxes().get(owner.appData.selectedPosition).getMacAddress(), "3",
					"", "", "", "Remote");
			owner.activityReporter.execute();
		} catch (Exception e) {
			// Reporting failures are ignored.
		}
		// Nothing here sets addingVoiceCommand, so unless a record prompt set it, the result runs
		// as a command.
		owner.startVoiceRecognition();
	}

}
