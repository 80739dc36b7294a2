/*
 * Click handler that opens the sliding menu of the VolumeFragment's activity. That activity must
 * be a SlidingFragmentActivity for the cast to succeed.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class MenuClickListener implements View.OnClickListener {


	@Override
	public void onClick(View v) {
		((SlidingFragmentActivity) owner.getActivity()).showMenu();
	}

	final VolumeFragment owner;
	MenuClickListener(VolumeFragment fragment) {
		owner = fragment;
	}
}
