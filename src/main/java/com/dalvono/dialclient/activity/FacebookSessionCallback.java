/*
 * Reacts to session state changes: once the session opens it shows the feed dialog with the
 * activity's shareData, and a closed session is only logged to standard output.
 */
package com.dalvono.dialclient.activity;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {

	final BaseActivityWithSecondaryMenu activity;

	FacebookSessionCallback(BaseActivityWithSecondaryMenu activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			System.out.println("Logged in...");
			activity.showFeedDialog(activity.shareData);
		} else if (state.isClosed()) {
			System.out.println("Logged out...");
		}

	}

}
