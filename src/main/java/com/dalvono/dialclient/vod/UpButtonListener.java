/*
 * Forwards a click to the owning remote control fragment's pressKey, passing the up button's id
 * and "up".
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class UpButtonListener implements View.OnClickListener {
	
	final RemoteControlFragment owner;
	
	UpButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}

	public void onClick(View view) {
		owner.pressKey(R.id.btnUp, "up");
	}

}
