package com.dalvono.dialclient.vod;

/**
 * run has an empty body, so posting it changes no state.
 */
class NoOpTask implements Runnable {
    final TvWatchingListCallback callback;

    NoOpTask(TvWatchingListCallback watchingListCallback) {
        super();
        callback = watchingListCallback;
    }

    @Override
    public void run() {
    }
}
