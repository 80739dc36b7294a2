/*
 * CountDownTimer whose only effect is clearing owner.loading when the countdown ends; onTick does
 * nothing, so the interval passed in changes nothing visible.
 */
package com.dalvono.dialclient.vod;

import android.os.CountDownTimer;

class SearchDebounceTimer extends CountDownTimer {
    final VodSearchResultFragment owner;

    SearchDebounceTimer(VodSearchResultFragment outerInstance, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = outerInstance;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.loading = false;
    }
}
