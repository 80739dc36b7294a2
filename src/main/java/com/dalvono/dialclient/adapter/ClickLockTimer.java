/*
 * Clears the fragment's clickLocked flag when the countdown ends; ticks do nothing, so only the
 * total duration matters.
 */
package com.dalvono.dialclient.adapter;

import android.os.CountDownTimer;

class ClickLockTimer extends CountDownTimer{

	final VodFragment fragment;
	
	ClickLockTimer(VodFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {
		fragment.clickLocked = false;
	}
	
}
