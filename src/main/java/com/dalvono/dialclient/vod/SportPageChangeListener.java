package com.dalvono.dialclient.vod;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.dalvono.dialclient.model.MenuEntry;

class SportPageChangeListener implements ViewPager.OnPageChangeListener{

	final SportFragment owner;

	SportPageChangeListener(SportFragment owner){
		this.owner=owner;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps BoxManager in step with the chosen tab: its totalItem becomes the last code, its title the
	 * API key, and its position the sport page index.
	 */
	public void onPageSelected(int position) {

		Log.d("memory_log", Runtime.getRuntime().totalMemory() + " "
				+ Runtime.getRuntime().maxMemory());

		// position indexes owner.channels directly, so tabs must match channels one to one. An
		// empty or non-numeric totalItem leaves the last code as it was.
		try {
			com.dalvono.dialclient.provider.BoxManager.getInstance().setLastCode(Integer.parseInt(
					((MenuEntry) owner.channels.get(position)).getTotalItem()));
		} catch (NumberFormatException e) {
		}
		owner.appData.setApiKey(((MenuEntry) owner.channels.get(position))
				.getTitle());

		com.dalvono.dialclient.provider.BoxManager.getInstance().setSportPageIndex(position);
	}
	
}
