package com.dalvono.dialclient.vod;

/**
 * run has an empty body, so posting it changes no state.
 */
class NoOpTask implements Runnable {
    final TvWatchingListCallback callback;

    NoOpTask(TvWatchingListCallback vodcontentcallback2) {
        super();
        callback = vodcontentcallback2;
    }

    @Override
    public void run() {
    }
}
