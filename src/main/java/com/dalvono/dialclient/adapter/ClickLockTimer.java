package com.dalvono.dialclient.adapter;

import android.os.CountDownTimer;

/**
 * When the countdown ends, it releases the fragment's click lock. Ticks do nothing.
 */
class ClickLockTimer extends CountDownTimer{

	final VodFragment f;
	
	ClickLockTimer(VodFragment f, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.f = f;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		f.clickLocked = false;
	}
	
}
