package com.dalvono.dialclient.vod;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	ReloadClickListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	/**
	 * Same action as RefreshClickListener2: asks the owner to refresh.
	 */
	public void onClick(View view) {
		owner.refresh();
	}

}
