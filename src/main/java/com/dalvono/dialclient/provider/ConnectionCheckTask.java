/*
 * Runnable that CommandSender posts to the UI thread when it cannot send a command. If the
 * BoxManager is not ready, it shows a "Lost connection!" toast and clears the box list; otherwise
 * it opens WelcomeActivity.
 */
package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalvono.dialclient.activity.WelcomeActivity;

class ConnectionCheckTask implements Runnable {
	private final Activity activity;
	final CommandSender owner;

	ConnectionCheckTask(CommandSender commandSender, Activity activity) {
		this.owner = commandSender;
		this.activity = activity;
	}

	public void run() {
		BoxManager boxManager = BoxManager.getInstance();
		if (!boxManager.isReady()) {
			Toast.makeText(this.activity, "Lost connection!", Toast.LENGTH_LONG).show();
			BoxManager.getInstance().getBoxes().clear();
		} else {
			this.activity.startActivity(new Intent(this.activity,
					WelcomeActivity.class));
		}
	}
}
