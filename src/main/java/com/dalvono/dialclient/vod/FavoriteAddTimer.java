/*
 * CountDownTimer started after a successful add. Ticks do nothing; on finish it clears the update
 * flag, reloads the fragment's data and clears favoriteBusy.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class FavoriteAddTimer extends CountDownTimer{
	final FavoriteAddCallback callback;

	FavoriteAddTimer(FavoriteAddCallback callback, long millisInFuture, long countDownInterval) {

		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		callback.fragment.appState.setHasUpdate(false);
		callback.fragment.reloadData();
		callback.fragment.favoriteBusy = false;
	}
}
