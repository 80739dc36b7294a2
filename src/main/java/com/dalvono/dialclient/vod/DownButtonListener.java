/*
 * Forwards a click to the owning remote control fragment's pressKey, passing the down button's id
 * and "down".
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class DownButtonListener implements View.OnClickListener{

	final RemoteControlFragment owner;

	DownButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	public void onClick(View view) {
		owner.pressKey(R.id.btnDown, "down");
	}

}
