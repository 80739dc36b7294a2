/*
 * Accept handler for the connect confirmation raised by PasswordConfirmRunnable for a box that
 * takes a typed password. It follows outer three levels to reach the fragment. When online, it
 * stores the chosen index in dataCache and starts a BoxTurnOnLoginTask with the typed password,
 * phone model, UDID, and the box's MAC address and description. Unlike the list's direct turn-on,
 * it does not clear the device list adapter first, though it still passes that list to the task.
 * When offline, it opens the welcome screen with a lost-connection toast.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.WelcomeActivity;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.provider.BoxTurnOnLoginTask;

/**
 * Lắng nghe kết quả sau khi hiện confirm box để kết nối
 */
class PasswordButtonTurnOnListener implements DialogInterface.OnClickListener {

    /**
     * The chain ends at the fragment. outer.outer.outer.fragment is walked again on every use and
     * never cached.
     */
    final PasswordConfirmRunnable outer;

    private final int boxIndex;
    /**
     * The password as typed in the dialog, handed to the login task without trimming or any check.
     */
    private final String password;

    PasswordButtonTurnOnListener(PasswordConfirmRunnable outer, int boxIndex, String password) {
        this.outer = outer;
        this.boxIndex = boxIndex;
        this.password = password;
    }

    /**
     * On accept, starts a channel login for the chosen box with the typed password. With no
     * network, it opens the welcome screen but does not finish the current activity.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (outer.outer.outer.fragment.isNetworkConnected()) {
            // Stored before the reads below, so the index is saved even if one of them throws.
            outer.outer.outer.fragment.dataCache.setSelectedBoxIndex(boxIndex);

            // The typed password is passed as the dial password.
            String dialPassword = password;
            String phoneModel = outer.outer.outer.fragment.dataCache.getPhoneModel();
            // The MAC address comes from BoxManager's list, and the description from dataCache's list.
            // boxIndex must be in range of both.
            String macAddress = BoxManager.getInstance().getSelectedBoxes().get(boxIndex).getMacAddress();
            String udid = outer.outer.outer.fragment.dataCache.getUdid();
            String description = outer.outer.outer.fragment.dataCache.getSelectedBoxes().get(boxIndex).getDescription();

            // The thread-pool executor is used from API 11 so this login is not queued behind
            // other AsyncTasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new BoxTurnOnLoginTask(outer.outer.outer.fragment.getActivity(), macAddress, udid, phoneModel, description, dialPassword, outer.outer.outer.fragment.getActivity(), boxIndex,
                        outer.outer.outer.fragment.deviceList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                new BoxTurnOnLoginTask(outer.outer.outer.fragment.getActivity(), macAddress, udid, phoneModel, description, dialPassword, outer.outer.outer.fragment.getActivity(), boxIndex,
                        outer.outer.outer.fragment.deviceList).execute(new Void[0]);
            }
        } else {
            Intent intent = new Intent(outer.outer.outer.fragment.getActivity(), WelcomeActivity.class);
            // getActivity must be non-null here, as the intent, startActivity and the toast all
            // use it.
            outer.outer.outer.fragment.getActivity().startActivity(intent);
            Toast.makeText(outer.outer.outer.fragment.getActivity(), outer.outer.outer.fragment.getResources().getString(R.string.internet_lost_connecttion), Toast.LENGTH_LONG).show();
        }
    }
}
