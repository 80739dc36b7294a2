/*
 * Item-click listener for the list of a PopupMenu. It passes the clicked entry of popupMenu.items
 * to menuListener when one is set, and then dismisses popupWindow.
 */
package com.ui.popup.menu.widget;

import android.view.View;
import android.widget.AdapterView;

class RoundedPopupItemClickListener implements AdapterView.OnItemClickListener {
	final PopupMenu popupMenu;

	RoundedPopupItemClickListener(PopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Notifies the optional listener, then always dismisses, as PopupItemClickListener does.
		if (popupMenu.menuListener != null) {
			// The adapter position indexes items directly, so the list must show items in the same
			// order and number.
			popupMenu.menuListener.onMenuItemSelected((MenuItem) popupMenu.items.get(position));
		}

		popupMenu.popupWindow.dismiss();
	}

}
