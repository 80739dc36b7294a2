/*
 * CountDownTimer that clears the fragment's clickLocked flag when it finishes. The ticks do
 * nothing, so only the total length given to the constructor matters, and whoever creates the
 * timer must also start it.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

/**
 * Unlocks clicks when the one-second countdown that starts with the power-on dialog ends.
 */
class WifiTurnOnClickUnlockTimer extends CountDownTimer {
	@Override
	public void onTick(long millisUntilFinished) {
		
	}

	@Override
	public void onFinish() {
    	// CountDownTimer delivers onFinish through a Handler on the looper of the thread that
    	// created it, so clickLocked is written on that thread.
    	owner.clickLocked = false;
	}

	final WifiFragment owner;
	WifiTurnOnClickUnlockTimer(WifiFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = fragment;
	}
}
