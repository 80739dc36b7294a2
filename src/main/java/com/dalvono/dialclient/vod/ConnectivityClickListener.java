/*
 * Handles a tap on the reload button. If the activity reports an active, connected network, it
 * starts a device refresh; otherwise it shows a short "No Internet" toast and loads nothing.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class ConnectivityClickListener implements View.OnClickListener {
	final InternetFragment owner;
	ConnectivityClickListener(InternetFragment owner){
		this.owner =  owner;
	}
	public void onClick(View view) {
		ConnectivityManager cm = (ConnectivityManager) this.owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {			
			this.owner.refreshDevices();
			return;
		}
		Toast.makeText(this.owner.getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
	
	}
}
