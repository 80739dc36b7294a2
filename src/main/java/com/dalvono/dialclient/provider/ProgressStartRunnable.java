package com.dalvono.dialclient.provider;

class ProgressStartRunnable implements Runnable {

    final ChannelLoginTask2 owner;

    ProgressStartRunnable(ChannelLoginTask2 channellogintask2) {
        owner = channellogintask2;
    }

    @Override
    public void run() {
        owner.startCountdown();
    }
}
