/*
 * Closes the owning MovieDetailTask's progress dialog, the counterpart of
 * ShowDetailDialogRunnable.
 */
package com.dalvono.dialclient.provider;

class DismissDetailDialogRunnable implements Runnable {

    final MovieDetailTask owner;

    DismissDetailDialogRunnable(MovieDetailTask movieDetailTask) {
        owner = movieDetailTask;
    }

    @Override
    public void run() {

        owner.progressDialog.dismiss();
    }
}
