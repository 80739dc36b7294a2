package com.dalvono.dialclient.vod;

class ScrollToTopRunnable implements Runnable {
    final VodMovieDetailFragment fragment;

    ScrollToTopRunnable(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP, so this scrolls the detail view to its top.
        this.fragment.dataScrollView.fullScroll(33);
    }
}
