/*
 * Callback that PopupItemClickListener invokes with the chosen MenuItem before it dismisses the
 * popup.
 */
package com.ui.popup.menu.widget;

public interface OnMenuItemSelectedListener {

   public void onMenuItemSelected(final MenuItem item);
}
