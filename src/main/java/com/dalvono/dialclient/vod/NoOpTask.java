package com.dalvono.dialclient.vod;

/**
 * run has an empty body, so posting it changes no state.
 */
class NoOpTask implements Runnable {
    final VodContentCallback2 callback;

    NoOpTask(VodContentCallback2 contentCallback) {
        super();
        callback = contentCallback;
    }

    @Override
    public void run() {
    }
}
