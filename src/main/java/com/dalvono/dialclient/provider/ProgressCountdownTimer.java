package com.dalvono.dialclient.provider;

import android.os.CountDownTimer;

import com.dalvono.dialclient.adapter.BoxListAdapter;
import com.dalvono.dialclient.model.InternetBox;

class ProgressCountdownTimer extends CountDownTimer {

    final ChannelLoginTask2 owner;

    ProgressCountdownTimer(ChannelLoginTask2 channelLoginTask2, long millsisInfuture, long countDownInterval) {
        super(millsisInfuture, countDownInterval);
        owner = channelLoginTask2;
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
            ((InternetBox) owner.appSession.getSelectedBoxes()
                    .get(owner.position)).setStandby(0);
            owner.appSession.setAutoRetry(false);
        }
        BoxListAdapter le = new BoxListAdapter(owner.appSession
                .getSelectedBoxes(), owner.activity, owner.activity);
        owner.listView.setAdapter(le);
        owner.progressDialog.dismiss();
    }
}
