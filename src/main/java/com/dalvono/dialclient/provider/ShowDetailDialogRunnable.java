/*
 * Shows the owning MovieDetailTask's progress dialog. doInBackground posts this to the UI thread
 * because a dialog cannot be shown from the background thread.
 */
package com.dalvono.dialclient.provider;

import android.util.Log;

class ShowDetailDialogRunnable implements Runnable {

    final MovieDetailTask owner;

    ShowDetailDialogRunnable(MovieDetailTask movieDetailTask) {
        owner = movieDetailTask;
    }

    @Override
    public void run() {

        owner.progressDialog.show();
        Log.d("getdetail", "show title");
    }
}
