/*
 * Share button handler for the sport screen; it opens a popup 150 wide anchored to the tapped
 * view.
 */
package com.dalvono.dialclient.vod;

import android.view.Menu;
import android.view.View;

import com.dalvono.dialclient.activity.R;
import com.ui.popup.menu.widget.PopupMenu;

class SportShareMenuListener implements View.OnClickListener{
	
	final SportFragment owner;
	
	SportShareMenuListener(SportFragment owner){
		this.owner=owner;
	}

	/**
	 * Builds a two-item icon popup with empty labels. Only item id 1 leads to sharing in
	 * SportShareMenuItemListener.
	 */
	public void onClick(View v) {
		  final PopupMenu menu = new PopupMenu(owner.getActivity());
		  menu.setWidth(150);
		   // Added with Menu.NONE as its id, so SportShareMenuItemListener takes its default
		   // branch for it.
		   menu.addItem(Menu.NONE, R.string.nullvalue).setIcon(owner.getResources().getDrawable(R.drawable.yeuthichtt));
		  
		   menu.addItem(1, R.string.nullvalue).setIcon(owner.getResources().getDrawable(R.drawable.chiasett));
			
			  menu.showWithRoundedBackground(v);

		  // Attached after show; a selection can only come from a later tap, so the listener is in
		  // place by then.
		  menu.setMenuListener(new SportShareMenuItemListener(this));
		 }

}
