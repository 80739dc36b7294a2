/*
 * Built by ChannelLongPressMenuListener with 1500 ms in total and 500 ms ticks. It reaches the
 * fragment through owner.owner.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

/**
 * Used only as a delay. Ticks do nothing and onFinish reloads the television content.
 */
class ChannelMenuReloadTimer extends CountDownTimer
{
	final ChannelLongPressMenuListener owner;

	ChannelMenuReloadTimer(ChannelLongPressMenuListener owner, long millisInFuture, long interval) {
		super(millisInFuture, interval);
		this.owner = owner;
	}

	public void onFinish()
	{
		owner.owner.fragment.loadTelevisionContent();
	}

	/**
	 * Left empty because only the finish matters.
	 */
	public void onTick(long millisUntilFinished) {}
}
