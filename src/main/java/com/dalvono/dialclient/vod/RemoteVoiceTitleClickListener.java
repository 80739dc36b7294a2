/*
 * Tap handler for the voice title, so the phrase list can be reloaded after phrases change.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class RemoteVoiceTitleClickListener implements android.view.View.OnClickListener {

	final RemoteControlFragment owner;

	RemoteVoiceTitleClickListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	/**
	 * Click handler that only asks the owning remote fragment to refresh.
	 */
	@Override
	public void onClick(View view) {
		owner.refresh();
	}

}
