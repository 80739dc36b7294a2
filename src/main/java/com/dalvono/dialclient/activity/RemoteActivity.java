/*
 * Hosts a RemoteControlFragment in the sliding-menu content frame. onCreate resets the last sync
 * value to 0 and switches the HUD; back press starts the HUD switch timer.
 */
package com.dalvono.dialclient.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.HudServiceSwitcher;
import com.dalvono.dialclient.vod.RemoteControlFragment;

@SuppressLint("DefaultLocale") public class RemoteActivity extends BaseActivityWithSecondaryMenu {
	
	
	protected RemoteControlFragment remoteFragment;
	private HudServiceSwitcher hudSwitcher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar must be dropped before super.onCreate and setContentView add any content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		BoxManager.getInstance().setLastSync(0);
		remoteFragment = new RemoteControlFragment();

		setContentView(R.layout.slidingmenu_content_frame);

		// commitAllowingStateLoss avoids an exception if state has already been saved when the
		// fragment is added.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, remoteFragment)
				.commitAllowingStateLoss();
		
		hudSwitcher = new HudServiceSwitcher(this);
		hudSwitcher.switchHud(this);
		
	}

	

	
	@Override
	protected void onResume() {
		if(BoxManager.getInstance().getFavorites().size()==0){
			BoxManager.getInstance().getVodMenus().size();
		}
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first, so the timer is started as the activity is leaving.
		hudSwitcher.startSwitchTimer(this);
	}
}
