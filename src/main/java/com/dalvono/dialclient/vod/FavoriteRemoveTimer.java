/*
 * CountDownTimer started after a successful remove. Ticks do nothing; on finish it sets selected
 * index 1, clears the update flag, reloads the fragment's data and clears favoriteBusy.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class FavoriteRemoveTimer extends CountDownTimer{
	final FavoriteRemoveCallback callback;
	FavoriteRemoveTimer(FavoriteRemoveCallback callback, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		callback.fragment.appState.setSelectedIndex(1);
		callback.fragment.appState.setHasUpdate(false);
		callback.fragment.reloadData();
		callback.fragment.favoriteBusy = false;
	}
}
