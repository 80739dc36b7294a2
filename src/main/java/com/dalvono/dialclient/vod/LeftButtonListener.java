/*
 * Forwards a click to the owning remote control fragment's pressKey, passing the left button's id
 * and "left".
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class LeftButtonListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	LeftButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}
	
	public void onClick(View view) {
		owner.pressKey(R.id.btnLeft, "left");
	}

}
