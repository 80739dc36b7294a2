/*
 * Runnable that FavoriteAddCallback.onFinish posts with a 2000 ms delay. It dismisses the
 * fragment's progress dialog only if it exists and is showing.
 */
package com.dalvono.dialclient.vod;

class FavoriteAddDismissTask implements Runnable{

	final FavoriteAddCallback callback;

	FavoriteAddDismissTask(FavoriteAddCallback callback) {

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
