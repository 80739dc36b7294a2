/*
 * Countdown that keeps the fragment's device list unclickable on every tick, then makes it
 * clickable again and clears clickLocked when it ends.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class ClickLockTimer extends CountDownTimer {
	@Override
	public void onTick(long millisUntilFinished) {
		owner.deviceList.setClickable(false);

	}

	@Override
	public void onFinish() {

		owner.deviceList.setClickable(true);
		owner.clickLocked = false;
	}

	final WifiFragment owner;
	ClickLockTimer(WifiFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = fragment;
	}
}
