/*
 * A Runnable whose run does nothing. It only holds the callback it was built with.
 */
package com.dalvono.dialclient.vod;

class NoOpTask implements Runnable {
    final TvWatchingListCallback callback;

    NoOpTask(TvWatchingListCallback contentCallback) {
        super();
        callback = contentCallback;
    }

    @Override
    public void run() {
    }
}
