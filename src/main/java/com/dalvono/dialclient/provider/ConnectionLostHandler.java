/*
 * Runnable posted to the UI thread after a failed command. If BoxManager is not ready, it toasts,
 * opens LoginActivity and clears the stored boxes; otherwise it opens WelcomeActivity.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvono.dialclient.activity.LoginActivity;
import com.dalvono.dialclient.activity.WelcomeActivity;

class ConnectionLostHandler implements Runnable {
	private final Activity activity;
	
	ConnectionLostHandler(Activity act){
		this.activity = act;
	}
	@Override
	public void run() {
		BoxManager state = BoxManager.getInstance();
		if(!state.isReady()){			
			Toast.makeText(activity, "Lost connection!", Toast.LENGTH_LONG).show();
			activity.startActivity(new Intent(activity, LoginActivity.class));
			
			BoxManager.getInstance().getBoxes().clear();
		}
		else {
			activity.startActivity(new Intent(activity, WelcomeActivity.class));
		}
		
		
	}
}
