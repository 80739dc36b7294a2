/*
 * Forwards a click to the owning remote control fragment's pressKey, passing the right button's id
 * and "right".
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class RightButtonListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	RightButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}
	
	public void onClick(View view) {
		owner.pressKey(R.id.btnRight, "right");
		
	}

}
