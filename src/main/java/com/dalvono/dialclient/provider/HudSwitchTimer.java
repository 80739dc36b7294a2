/*
 * Waits one second, then swaps which HUD service is running. HudServiceSwitcher starts it with a
 * 1000 ms duration and a 500 ms tick. Ticks do nothing, and only onFinish acts, reading the
 * owner's activity and settings at that moment.
 */
package com.dalvono.dialclient.provider;

import android.content.Intent;
import android.os.CountDownTimer;

import com.dalvono.dialclient.activity.HUD;
import com.dalvono.dialclient.activity.HUD2;

/**
 * When the countdown ends, it stops the HUD service for the current HUD mode and starts the
 * other. Mode 1 becomes 2 and mode 2 becomes 1.
 */
class HudSwitchTimer extends CountDownTimer {

	/**
	 * Read when the timer finishes, so the activity used is the one last assigned to the owner,
	 * which switchHud may have replaced after the timer started.
	 */
	final HudServiceSwitcher owner;
	
	HudSwitchTimer(HudServiceSwitcher hudServiceSwitcher, long millisInFuture,
			long countDownInterval) {
		  super(millisInFuture, countDownInterval);
		  owner = hudServiceSwitcher;
	}

	@Override
	public void onFinish() {
		
		if(owner.settings.getHudMode() == 1)
		{
			owner.activity.stopService(new Intent(owner.activity, HUD.class));
			owner.activity.startService(new Intent(owner.activity, HUD2.class));
			owner.settings.setHudMode(2);
		}
		else if(owner.settings.getHudMode() == 2)
		{
			owner.activity.stopService(new Intent(owner.activity, HUD2.class));
			owner.activity.startService(new Intent(owner.activity, HUD.class));
			owner.settings.setHudMode(1);
		}
		else
		{
			owner.activity.startService(new Intent(owner.activity, HUD.class));
			owner.settings.setHudMode(2);
		}

	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

}
