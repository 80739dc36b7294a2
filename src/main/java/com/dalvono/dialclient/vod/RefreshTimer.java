package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class RefreshTimer extends CountDownTimer {
	final InternetFragment owner;
	RefreshTimer(InternetFragment owner, long arg3, long arg5) {
		super(arg3, arg5);
		this.owner = owner;
	}

	public void onTick(long millisUntilFinished) {

	}

	public void onFinish() {
		this.owner.initViews();
	}
}
