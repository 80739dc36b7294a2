/*
 * Countdown timer tied to VodSearchFragment that ignores ticks and opens the sliding menu of the
 * fragment's activity when the countdown ends.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class MenuDelayTimer extends CountDownTimer {
    final VodSearchFragment owner;
    
    MenuDelayTimer(VodSearchFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = fragment;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
    }
    
    /**
     * The fragment's activity must be a SlidingFragmentActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onFinish() {
        ((SlidingFragmentActivity)this.owner.getActivity()).showMenu();
    }
}
