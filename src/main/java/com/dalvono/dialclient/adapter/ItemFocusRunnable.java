/*
 * Runs a BoxManager refresh through the listener's callback and fragment, discarding any exception
 * it throws.
 */
package com.dalvono.dialclient.adapter;

class ItemFocusRunnable implements Runnable {
	final VodItemClickListener listener;

	ItemFocusRunnable(final VodItemClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		try {
			listener.callback.fragment.dataManager.refresh();				
		} catch (Exception e) {
		}	
	}
}
