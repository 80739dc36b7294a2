/*
 * Runnable that dismisses the password screen's progress dialog; it is posted to the UI thread
 * when a button-click login fails.
 */
package com.dalvono.dialclient.provider;

class LoginErrorDismissTask implements Runnable {
	
	final TelevisionLoginClickListener listener;
	
	LoginErrorDismissTask(TelevisionLoginClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.owner.progressDialog.dismiss();
	}
}
