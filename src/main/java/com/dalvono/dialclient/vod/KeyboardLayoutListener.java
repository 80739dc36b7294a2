/*
 * Global layout listener on the fragment's root view that infers soft keyboard visibility from how
 * much of the window is covered. While covered, it records the keyboard as shown and switches the
 * HUD. Once the keyboard goes away after being recorded, it restarts the HUD timer and shows the
 * title, search and share buttons again in place of the search input.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/** Detects soft keyboard visibility changes to toggle between search and title display. */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TelevisionBaseFragment fragment;

    KeyboardLayoutListener(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        fragment.rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = fragment.rootView.getRootView().getHeight();
        // Height hidden from the visible frame. For example, a 1920 px root with a visible frame
        // from 50 to 1100 gives 870, which counts as a keyboard.
        int heightDiff = screenHeight - (r.bottom - r.top);
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            fragment.appState.setKeyboardShown(true);
            fragment.hudSwitcher.switchHud(fragment.getActivity());
        } else if (fragment.appState.isKeyboardShown()) {
            fragment.hudSwitcher.startSwitchTimer(fragment.getActivity());
            fragment.appState.setKeyboardShown(false);
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            fragment.titleView.setVisibility(View.VISIBLE);
            fragment.searchInput.setVisibility(View.GONE);
            fragment.searchButton.setVisibility(View.VISIBLE);
            fragment.shareButton.setVisibility(View.VISIBLE);
        }
    }
}
