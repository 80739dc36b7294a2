package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.model.Box;

/**
 * Reports the tap, then starts voice recognition. The report has its own try, so a failure there
 * never blocks recognition.
 */
class RemoteButtonListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	RemoteButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}
	
	public void onClick(View view) {
		try {
			owner.activityReporter= new com.dalvono.dialclient.provider.ActivityLogTask(owner.getActivity(), 2300, "REMOTE",
					((Box) owner.appData.getBoxes().get(owner.appData.selectedPosition)).getMacAddress(), "3",
					"", "", "", "Remote");
			owner.activityReporter.execute();
		} catch (Exception e) {
			// Reporting failures are ignored.
		}
		owner.startVoiceRecognition();
	}

}
