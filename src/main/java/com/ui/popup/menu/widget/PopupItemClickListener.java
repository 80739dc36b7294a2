/*
 * Handles a click on a popup row. The MenuItem at the same position in PopupMenu.items goes to the
 * listener, if one is set, and the popup is then dismissed in either case.
 */
package com.ui.popup.menu.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
   final PopupMenu popupMenu;

   PopupItemClickListener(PopupMenu popupMenu) {
      this.popupMenu = popupMenu;
   }

   @Override
   public void onItemClick(AdapterView adapterView, View view, int position, long id) {
      if(popupMenu.menuListener != null) {
         popupMenu.menuListener.onMenuItemSelected((MenuItem)popupMenu.items.get(position));
      }

      popupMenu.popupWindow.dismiss();
   }

}
