/*
 * Countdown used during a device scan. Each tick, including the one at start, detaches the list's
 * adapter so the list shows nothing. On finish it reattaches and refreshes the adapter and clears
 * scanning.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class DeviceListTimer extends CountDownTimer {
	@Override
	public void onTick(long millisUntilFinished) {
		owner.deviceList.setAdapter(null);
		
	}

	@Override
	public void onFinish() {
		
		
		owner.deviceList.setAdapter(owner.deviceAdapter);
		owner.deviceAdapter.notifyDataSetChanged();
		owner.scanning = false;
	}

	final WifiFragment owner;
	DeviceListTimer(WifiFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		owner = fragment;
	}
}
