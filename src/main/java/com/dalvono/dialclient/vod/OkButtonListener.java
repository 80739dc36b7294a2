/*
 * Forwards a click to the owning remote control fragment's pressKey, passing the OK button's id
 * and "ok".
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class OkButtonListener implements View.OnClickListener{
	
	final RemoteControlFragment owner;
	
	OkButtonListener(RemoteControlFragment owner){
		this.owner=owner;
	}
	
	public void onClick(View view) {
		owner.pressKey(R.id.btnOK, "ok");
	}

}
