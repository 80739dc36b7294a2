/*
 * CountDownTimer tied to one VodMovieDetailFragment. From the first tick until onFinish, the
 * fragment's favoriteBusy flag reads true, and onFinish then sets it false.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

/**
 * Keeps favoriteBusy true on every tick and clears it when the countdown ends.
 */
class MovieFavoriteBusyTimer extends CountDownTimer {
    final VodMovieDetailFragment owner;
    
    MovieFavoriteBusyTimer(VodMovieDetailFragment fragment, long millisInFuture, long countDownInterval) {
        // millisInFuture is how long the flag stays held, and countDownInterval is how often
        // onTick sets it again.
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        this.owner.favoriteBusy = true;
    }
    
    @Override
    public void onFinish() {
        this.owner.favoriteBusy = false;
    }
}
