/*
 * Retry button of the parental password error dialog: it cancels that dialog, then opens the
 * password dialog again for a new attempt.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final ParentalLoginResponseHandler handler;

    RetryDialogListener(ParentalLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.handler.requester.fragment.showPasswordDialog();
    }
}
