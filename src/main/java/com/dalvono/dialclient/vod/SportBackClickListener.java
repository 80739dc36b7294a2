/*
 * Back button handler for the sport screen; what it does depends on appData's lock state.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class SportBackClickListener implements View.OnClickListener{
	
	final SportFragment owner;
	
	SportBackClickListener(SportFragment owner){
		this.owner=owner;
	}

	/**
	 * Unlocked, back finishes the activity. Locked, it opens the sliding menu, which needs a
	 * SlidingFragmentActivity host.
	 */
	public void onClick(View view) {
		if(!owner.appData.isLocked()){
			// Ends the whole host activity, not only this fragment.
			owner.getActivity().finish();
		}else{
			((SlidingFragmentActivity) owner.getActivity()).showMenu();
		}	
	}

}
