/*
 * Runs the owning BoxTurnOnLoginTask's startCountdown, so that code can schedule it by posting
 * this to a thread.
 */
package com.dalvono.dialclient.provider;

class ProgressStartRunnable implements Runnable {

    final BoxTurnOnLoginTask owner;

    ProgressStartRunnable(BoxTurnOnLoginTask loginTask) {
        owner = loginTask;
    }

    @Override
    public void run() {
        owner.startCountdown();
    }
}
