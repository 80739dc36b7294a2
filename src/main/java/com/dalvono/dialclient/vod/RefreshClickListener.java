/*
 * Click handler for the Wi-Fi reload icon. It calls reloadDevices only when BoxManager's status
 * code is 0, and otherwise does nothing.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

		if(owner.settings.getStatusCode() == 0 )
		{
				owner.reloadDevices();
				
		}
	}

	final WifiFragment owner;

	RefreshClickListener(WifiFragment fragment) {
		owner = fragment;
	}
}
