/*
 * Accept handler for the connect confirmation raised by PasswordDialogRunnable. It reaches the
 * fragment through three outer hops. When online, it stores the chosen index in dataCache, reads
 * the phone model, UDID, MAC address and description from that same cache, and starts a
 * BoxTurnOnLoginTask with the typed password and the fragment's device list. It differs from
 * PasswordButtonTurnOnListener only in taking the MAC address from dataCache instead of
 * BoxManager. When offline, it opens the welcome screen and shows the lost-connection toast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxTurnOnLoginTask;

/**
 * Lắng nghe kết quả sau khi hiện confirm box để kết nối
 */
class PasswordEnterTurnOnListener implements DialogInterface.OnClickListener {

    /**
     * The chain ends at the fragment. Every use walks outer.outer.outer.fragment again.
     */
    final PasswordDialogRunnable outer;

    private final int boxIndex;
    /**
     * The password as typed, passed to the login task without trimming or checks.
     */
    private final String password;

    PasswordEnterTurnOnListener(PasswordDialogRunnable outer, int boxIndex, String password) {
        this.outer = outer;
        this.boxIndex = boxIndex;
        this.password = password;
    }

    /**
     * On accept, starts a channel login for the chosen box with the typed password. With no
     * network, it opens the welcome screen without finishing the current activity.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (this.outer.outer.outer.fragment.isNetworkConnected()) {
            // Stored before the reads below, so the index is saved even if one of them throws.
            this.outer.outer.outer.fragment.dataCache.setSelectedBoxIndex(this.boxIndex);
            // The typed password is passed as the dial password.
            String dialPassword = this.password;
            String phoneModel = this.outer.outer.outer.fragment.dataCache.getPhoneModel();
            // Both the MAC address and the description come from dataCache's list, so boxIndex must be in
            // range of it.
            String macAddress = this.outer.outer.outer.fragment.dataCache.getSelectedBoxes().get(this.boxIndex).getMacAddress();
            String udid = this.outer.outer.outer.fragment.dataCache.getUdid();
            String description = this.outer.outer.outer.fragment.dataCache.getSelectedBoxes().get(this.boxIndex).getDescription();

            // The thread-pool executor is used from API 11 so this login is not queued behind
            // other AsyncTasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new BoxTurnOnLoginTask(this.outer.outer.outer.fragment.getActivity(), macAddress, udid, phoneModel, description, dialPassword, this.outer.outer.outer.fragment.getActivity(), this.boxIndex, this.outer.outer.outer.fragment.deviceList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                new BoxTurnOnLoginTask(this.outer.outer.outer.fragment.getActivity(), macAddress, udid, phoneModel, description, dialPassword, this.outer.outer.outer.fragment.getActivity(), this.boxIndex, this.outer.outer.outer.fragment.deviceList).execute(new Void[0]);
            }
        } else {
            // getActivity must be non-null here, as the intent, startActivity and the toast all
            // use it.
            Intent intent = new Intent(this.outer.outer.outer.fragment.getActivity(), WelcomeActivity.class);
            this.outer.outer.outer.fragment.getActivity().startActivity(intent);
            Toast.makeText(this.outer.outer.outer.fragment.getActivity(), this.outer.outer.outer.fragment.getResources().getString(R.string.internet_lost_connecttion), Toast.LENGTH_LONG).show();
        }
    }
}
