/*
 * Runs on the UI thread before a refresh. It opens a loading dialog that outside taps cannot
 * close, which HideLoadingRunnable later dismisses, and it empties the list and the cached
 * selection.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

class ShowLoadingRunnable implements Runnable {
	final RefreshRunnable owner;
	ShowLoadingRunnable(RefreshRunnable owner){
		this.owner = owner;
	}
	public void run() {
		this.owner.owner.loadingDialog = new ProgressDialog(this.owner.owner.getActivity());
		this.owner.owner.loadingDialog
				.setMessage("Đang tải danh sách thiết bị!");
		this.owner.owner.loadingDialog.setCanceledOnTouchOutside(false);
		this.owner.owner.loadingDialog.show();

		// The adapter is detached before the selection it may be showing is cleared.
		this.owner.owner.deviceList.setAdapter(null);
		try {
			this.owner.owner.dataCache.getSelectedBoxes().clear();
		} catch (Exception localException) {
		}
	}
}
