/*
 * Negative-button handler for the connection confirm dialog raised by BoxListItemClickListener.
 * The click only cancels that dialog and leaves the selected box index untouched.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Listener phát sinh khi nhấn lựa chọn hủy tại dialog confirm kết nối
 */
class InternetTurnOnCancelListener implements DialogInterface.OnClickListener {

    /**
     * Not read by onClick. Only the confirm listener uses its counterpart to reach the fragment.
     */
    final BoxListItemClickListener outer;

    InternetTurnOnCancelListener(BoxListItemClickListener outer) {
        this.outer = outer;
    }

    /**
     * Cancels the turn-on dialog. No login starts, and the list adapter is left in place.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
