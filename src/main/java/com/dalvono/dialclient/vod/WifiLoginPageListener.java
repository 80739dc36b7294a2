/*
 * Reacts to page selections in the login pager. On each selection it stores the position in the
 * fragment's settings and shows the matching tab. On page 0 it may also reload the device list
 * once, when settings asks for it. Scroll callbacks are ignored.
 */
package com.dalvono.dialclient.vod;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;

/**
 * Page 0 shows the Wi-Fi tab and page 1 the 3G tab.
 */
class WifiLoginPageListener implements OnPageChangeListener {

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page index goes to settings.setVolume on every selection, before any tab is shown.
		owner.settings.setVolume(position);
		Log.d("tabchane", "" + +position);
		if (position == 0) {
			owner.showWifiTab();
		}
		;

		if (position == 1) {
			// The box list is read from settings and written straight back before the 3G tab is
			// shown.
			owner.settings.setBoxes(owner.settings.getBoxes());
			owner.showThreeGTab();
		}
		;
		// The enabled flag requests one reload on returning to page 0. It is cleared afterwards so
		// later swipes do not rescan.
		if (position == 0 && owner.settings.isEnabled() == true) {
			
			// showWifiTab runs a second time here, because the first position-0 branch has already
			// called it.
			owner.showWifiTab();
			owner.reloadDevices();
			owner.settings.setEnabled(false);
		}
	}

	final WifiFragment owner;

	WifiLoginPageListener(WifiFragment fragment) {
		owner = fragment;
	}
}
