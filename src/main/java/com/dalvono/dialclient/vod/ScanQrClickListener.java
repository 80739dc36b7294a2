package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Listener phát sinh khi nhấn vào nút scan mã QR
 */
class ScanQrClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    ScanQrClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // Records the scan action with code 2005 before the scan starts. The reporter is kept in
        // reportTask, which replaces any earlier one.
        this.fragment.reportTask = new ActivityLogTask(this.fragment.getActivity(), 2005, "LFB3G", this.fragment.dataCache.getPhoneName(), this.fragment.dataCache.getPhoneModel(), "", "", "", "Scan QR code");
        this.fragment.reportTask.execute();
        this.fragment.startQrScan();
    }
}
