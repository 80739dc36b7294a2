/*
 * Dialog button listener for the wrong parental password alert. It keeps a
 * ParentalLoginResponseHandler reference but only cancels the dialog.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * Cancel button of the wrong-password alert; it only closes the alert.
 */
class ParentalPasswordErrorCancelListener implements DialogInterface.OnClickListener {
    /**
     * Not read by onClick.
     */
    final ParentalLoginResponseHandler handler;

    ParentalPasswordErrorCancelListener(ParentalLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
