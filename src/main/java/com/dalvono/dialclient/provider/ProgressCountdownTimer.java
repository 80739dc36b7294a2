/*
 * Drives BoxTurnOnLoginTask's progress dialog and refreshes its box list when time runs out. Each
 * tick adds 100 to the owner's progress and shows progress/80; for example, after 40 ticks
 * progress is 4000 and the bar shows 50. onFinish resets progress. If auto-retry was pending, it
 * sets the box at owner.position to standby 0 and clears the flag. It then rebuilds the list
 * adapter and dismisses the dialog.
 */
package com.dalvono.dialclient.provider;

import android.os.CountDownTimer;

import com.dalvono.dialclient.adapter.BoxListAdapter;

class ProgressCountdownTimer extends CountDownTimer {

    final BoxTurnOnLoginTask owner;

    ProgressCountdownTimer(BoxTurnOnLoginTask loginTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = loginTask;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.progress = owner.progress + 100;

        owner.progressDialog.setProgress(owner.progress / 80);
    }

    @Override
    public void onFinish() {
        owner.progress = 0;
        if (owner.appSession.isAutoRetry()) {
            owner.appSession.getSelectedBoxes()
                    .get(owner.position).setStandby(0);
            owner.appSession.setAutoRetry(false);
        }
        BoxListAdapter le = new BoxListAdapter(owner.appSession
                .getSelectedBoxes(), owner.activity, owner.activity);
        owner.listView.setAdapter(le);
        owner.progressDialog.dismiss();
    }
}
