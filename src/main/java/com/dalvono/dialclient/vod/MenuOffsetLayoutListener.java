package com.dalvono.dialclient.vod;

import android.view.ViewTreeObserver;

/**
 * Calls updateMenuOffsetRect on every global layout pass, not only when the keyboard
 * changes.
 */
class MenuOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VodMovieDetailFragment fragment;

    MenuOffsetLayoutListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        this.fragment.updateMenuOffsetRect();
    }
}
