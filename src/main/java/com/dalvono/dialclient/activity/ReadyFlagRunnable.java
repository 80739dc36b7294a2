/*
 * Sets WelcomeActivity.ready; markReady posts it to the UI thread when discovery times out.
 */
package com.dalvono.dialclient.activity;

class ReadyFlagRunnable implements Runnable {

	final WelcomeActivity activity;
	
	ReadyFlagRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.ready = true;
	}
	
}
