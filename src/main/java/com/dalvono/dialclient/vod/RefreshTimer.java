/*
 * A one-shot timer that calls initViews on its owner when it finishes; its ticks are ignored.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class RefreshTimer extends CountDownTimer {
	final InternetFragment owner;
	RefreshTimer(InternetFragment owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	public void onTick(long millisUntilFinished) {

	}

	public void onFinish() {
		this.owner.initViews();
	}
}
