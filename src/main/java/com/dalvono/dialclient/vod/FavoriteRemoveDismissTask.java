/*
 * Runnable that FavoriteRemoveCallback.onFinish posts with a 2000 ms delay. It dismisses the
 * fragment's progress dialog if it is showing.
 */
package com.dalvono.dialclient.vod;

class FavoriteRemoveDismissTask implements Runnable {
	final FavoriteRemoveCallback callback;
	FavoriteRemoveDismissTask(FavoriteRemoveCallback callback) {

		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.fragment.progressDialog != null) {
			if (callback.fragment.progressDialog.isShowing()) {
				callback.fragment.progressDialog.dismiss();
			}
		}
	}
}
