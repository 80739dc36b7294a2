/*
 * Runnable that dismisses the password screen's progress dialog; it is posted to the UI thread
 * after a failed Enter-key login.
 */
package com.dalvono.dialclient.provider;

class EnterKeyDismissTask implements Runnable {
	
	final PasswordEnterKeyListener listener;
	
	EnterKeyDismissTask(PasswordEnterKeyListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.screen.owner.progressDialog.dismiss();
	}
}
