package com.dalvono.dialclient.provider;

import android.app.Activity;
import android.content.Intent;

import com.dalvono.dialclient.activity.HUD;
import com.dalvono.dialclient.activity.HUD2;

/**
 * HudSwitchTimer reads this activity and these settings directly when it fires.
 */
public class HudServiceSwitcher 
{
	Activity activity;
	BoxManager settings;

	public HudServiceSwitcher(Activity a)
	{
		activity = a;
		settings = BoxManager.getInstance();
	}
	
	public void startSwitchTimer(Activity a)
	{
		// Fires onFinish once, after 1000 ms. It uses the stored activity, not the one passed in.
		new HudSwitchTimer(this, 1000, 500).start();
	}
	
	/**
	 * Only stops the HUD service that matches the current mode. It does not start the other one.
	 */
	public void switchHud(Activity a)
	{
		activity = a;
		if(settings.getHudMode() == 1)
		{
			activity.stopService(new Intent(activity, HUD.class));
			settings.setHudMode(1);
		}else{
			activity.stopService(new Intent(activity, HUD2.class));
			settings.setHudMode(2);
		}
	}

	/**
	 * The screen is shown: the floating remote button comes back once the switch timer fires.
	 */
	public void register(Activity a)
	{
		startSwitchTimer(a);
	}

	/**
	 * The screen goes away: its floating remote button is stopped.
	 */
	public void unregister(Activity a)
	{
		switchHud(a);
	}

	/**
	 * Login keeps the floating button stopped on each tick of its countdown.
	 */
	public void refresh(Activity a)
	{
		switchHud(a);
	}

	public void onKeyboardShown(Activity a)
	{
		switchHud(a);
	}

	public void onKeyboardHidden(Activity a)
	{
		startSwitchTimer(a);
	}
}
