/*
 * Runnable that moves dataScrollView to its top with fullScroll, which also hands focus to the
 * topmost focusable view.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

class ScrollToTopRunnable implements Runnable {
    final VodMovieDetailFragment fragment;

    ScrollToTopRunnable(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Scrolls the detail view to its top.
        this.fragment.dataScrollView.fullScroll(View.FOCUS_UP);
    }
}
