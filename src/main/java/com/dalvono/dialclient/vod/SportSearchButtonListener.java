/*
 * Click handler for the sport search button; searching itself is reached through the keyboard
 * search action in SportSearchActionListener.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.Toast;

class SportSearchButtonListener implements
android.view.View.OnClickListener {

	final SportFragment owner;

	SportSearchButtonListener(SportFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		 // Only shows a fixed toast. No search is started.
		 Toast.makeText(owner.getActivity(), "Tính năng đang phát triển!", Toast.LENGTH_LONG).show();
	}

}
