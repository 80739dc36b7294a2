/*
 * Closes the fragment's progress dialog if it exists and is still showing.
 * ParentalLoginResponseHandler.onFinish posts it two seconds after the request ends.
 */
package com.dalvono.dialclient.vod;

class DismissDialogRunnable implements Runnable {
    final ParentalLoginResponseHandler handler;

    DismissDialogRunnable(ParentalLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.handler.requester.fragment.progressDialog != null) {
            if (this.handler.requester.fragment.progressDialog.isShowing()) {
                this.handler.requester.fragment.progressDialog.dismiss();
            }
        }

    }
}
