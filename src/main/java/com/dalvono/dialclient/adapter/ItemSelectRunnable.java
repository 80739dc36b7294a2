/*
 * Runs the same BoxManager refresh as ItemFocusRunnable, discarding any exception; only the class
 * name differs.
 */
package com.dalvono.dialclient.adapter;

class ItemSelectRunnable  implements Runnable{
	final VodItemClickListener listener;

	ItemSelectRunnable(final VodItemClickListener listener) {
		this.listener = listener;
	}

	public void run() {
		try {
			listener.callback.fragment.dataManager.refresh();
		} catch (Exception e) {
		}	
	}
}
