package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

/**
 * A 3000 ms one-shot with 100 ms ticks. onTick is empty, so only onFinish matters.
 */
class FavoriteAddTimer extends CountDownTimer{
	final FavoriteAddCallback callback;

	FavoriteAddTimer(FavoriteAddCallback favoriteaddcallback, long l, long l1) {

		super(l, l1);
		this.callback = favoriteaddcallback;
	}

	@Override
	public void onTick(long l) {

	}

	@Override
	public void onFinish() {
		// Clears the update flag before reloading. favoriteBusy is released last.
		callback.fragment.appState.setHasUpdate(false);
		callback.fragment.reloadData();
		callback.fragment.favoriteBusy = false;
	}
}
