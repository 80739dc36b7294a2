/*
 * Touch interceptor for PopupMenu's window. An ACTION_OUTSIDE event dismisses the popup and is
 * reported as handled; every other event returns false, so the window processes it as usual.
 */
package com.ui.popup.menu.widget;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {
   final PopupMenu popupMenu;

   DismissOnTouchListener(PopupMenu popupMenu) {
      this.popupMenu = popupMenu;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean handled = event.getAction() == MotionEvent.ACTION_OUTSIDE;
      if(handled) {
         popupMenu.popupWindow.dismiss();
      }
      return handled;
   }

}
