/*
 * Runs on the UI thread after a background refresh. It closes the loading dialog, shows the
 * fetched devices through a new adapter, then rewires item clicks and the fragment's buttons.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.adapter.BoxListAdapter;

class HideLoadingRunnable implements Runnable {
	final RefreshRunnable owner;
	HideLoadingRunnable(RefreshRunnable owner) {
		this.owner = owner;
	}
	public void run() {
		this.owner.owner.loadingDialog.dismiss();

		BoxListAdapter listAdapter = new BoxListAdapter(this.owner.owner.devices,
				this.owner.owner.getActivity(), this.owner.owner.getActivity());
		this.owner.owner.deviceList.setAdapter(listAdapter);
		
		this.owner.owner.bindListItemClick();
		
		// Looks the views up again and attaches new listeners to them, so the buttons keep working
		// after the refresh.
		this.owner.owner.initViews();
	}
}
