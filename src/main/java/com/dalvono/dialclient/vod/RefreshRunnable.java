/*
 * The body of the background refresh thread. When the volume is 1, it shows the loading dialog on
 * the UI thread, fetches and stores the box list, then hides the dialog again.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;

class RefreshRunnable implements Runnable {
	final InternetFragment owner;
	RefreshRunnable(InternetFragment owner){
		this.owner = owner;
	}
	public void run() {
		// With any other volume the thread ends at once and the list stays as it was.
		if (this.owner.dataStore.getVolume() == 1) {
			this.owner.getActivity().runOnUiThread(new ShowLoadingRunnable(this));
			try {
				this.owner.devices = this.owner.fetchBoxList();
				BoxManager.getInstance().setAvailableBoxes(this.owner.devices);
			} catch (Exception e) {
			}
			// Posted even when the fetch failed, so the dialog always closes.
			this.owner.getActivity().runOnUiThread(new HideLoadingRunnable(this));
		}
	}
}
