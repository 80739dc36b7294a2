/*
 * Negative-button handler for the connect confirmation raised by PasswordDialogRunnable.
 * Cancelling leaves the selected box index and the device list untouched.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Listener phát sinh khi bấm lựa chọn hủy tại dialog confirm kết nối
 */
class PasswordEnterTurnOnCancelListener implements DialogInterface.OnClickListener {

    /**
     * Not read by onClick.
     */
    final PasswordDialogRunnable outer;

    PasswordEnterTurnOnCancelListener(PasswordDialogRunnable outer) {
        this.outer = outer;
    }

    /**
     * Cancels the confirmation. No login starts, and the password layout stays hidden.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
