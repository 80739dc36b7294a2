package com.dalvono.dialclient.vod;

import android.view.ViewTreeObserver;

/**
 * Calls checkKeyboardVisibility on every global layout pass, not only when the keyboard
 * changes.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VodMovieDetailFragment fragment;

    GlobalLayoutListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.checkKeyboardVisibility();
    }
}
