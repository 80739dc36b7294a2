/*
 * Forwards a long click to the owner, then returns false so the event counts as unconsumed.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class RemoteLongClickListener implements View.OnLongClickListener{
	
	final RemoteControlFragment owner;
	
	RemoteLongClickListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	public boolean onLongClick(View view) {
		owner.onRemoteLongClick();
		return false;
	}

}
