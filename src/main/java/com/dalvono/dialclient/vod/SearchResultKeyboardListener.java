/*
 * Layout listener that judges whether the soft keyboard is up from how much of the root view the
 * visible window frame covers. It keeps sessionManager's keyboard flag and hudSwitcher in step
 * with that.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class SearchResultKeyboardListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final VodSearchResultFragment owner;

    SearchResultKeyboardListener(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r is set to the part of the window left visible, which shrinks while the keyboard covers
        // it.
        owner.rootView.getWindowVisibleDisplayFrame(r);
        // Root height minus visible frame height: e.g. 1920 - 1100 = 820, which is over 100, so it
        // counts as keyboard shown.
        int heightDiff = owner.rootView.getRootView().getHeight()
                - (r.bottom - r.top);
        // Differences of 100 px or less count as no keyboard.
        if (heightDiff > 100) {
            // The keyboard-shown flag serves as the latch, so the hide branch runs once per close.
            owner.sessionManager.setKeyboardShown(true);
            // Runs on every layout pass while the keyboard is up, not only on the first.
            owner.hudSwitcher.onKeyboardShown(owner.getActivity());
        } else if (owner.sessionManager.isKeyboardShown()) {
            ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(owner.searchInput
                            .getWindowToken(), 0);
            // KeyboardHideTask runs 500 ms later and gets this listener.
            owner.handler.postDelayed(new KeyboardHideTask(this), 500L);
            owner.hudSwitcher.onKeyboardHidden(owner.getActivity());
            owner.sessionManager.setKeyboardShown(false);
        }
    }
}
