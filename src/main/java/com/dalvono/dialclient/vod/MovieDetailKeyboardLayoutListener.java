/*
 * Global layout listener that forwards each layout pass to the movie detail fragment's
 * checkKeyboardVisibility, so all keyboard handling stays in that fragment method.
 */
package com.dalvono.dialclient.vod;

import android.view.ViewTreeObserver;

/**
 * Calls checkKeyboardVisibility on every global layout pass, not only when the keyboard
 * changes.
 */
class MovieDetailKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VodMovieDetailFragment fragment;

    MovieDetailKeyboardLayoutListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.checkKeyboardVisibility();
    }
}
