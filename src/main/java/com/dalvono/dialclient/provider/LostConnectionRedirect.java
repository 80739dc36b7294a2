/*
 * Runnable that CommandSender posts to the UI thread when no valid box is selected for a config
 * request. It always opens WelcomeActivity. When the BoxManager is not ready, it first shows a
 * "Lost connection!" toast, and after starting the welcome screen it clears the box list and
 * finishes the current activity.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvono.dialclient.activity.WelcomeActivity;

class LostConnectionRedirect implements Runnable {
	private final Activity activity;
	final CommandSender owner;

	LostConnectionRedirect(CommandSender commandSender, Activity activity) {
		this.owner = commandSender;
		this.activity = activity;
	}

	public void run() {
		BoxManager boxManager = BoxManager.getInstance();
		if (!boxManager.isReady()) {
			Toast.makeText(this.activity, "Lost connection!", Toast.LENGTH_LONG).show();
			this.activity.startActivity(new Intent(this.activity,
					WelcomeActivity.class));
			BoxManager.getInstance().getBoxes().clear();
			this.activity.finish();
		} else {
			this.activity.startActivity(new Intent(this.activity,
					WelcomeActivity.class));
		}
	}
}
