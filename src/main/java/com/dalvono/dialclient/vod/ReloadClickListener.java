package com.dalvono.dialclient.vod;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	ReloadClickListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	/**
	 * Same action as RemoteVoiceTitleClickListener: asks the owner to refresh.
	 */
	public void onClick(View view) {
		owner.refresh();
	}

}
