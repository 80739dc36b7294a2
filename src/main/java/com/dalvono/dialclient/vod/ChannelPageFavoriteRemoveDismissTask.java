/*
 * Posted by ChannelPageFavoriteRemoveCallback.onFinish. It reads callback.fragment.progressDialog
 * when it runs, so a dialog created after posting would be closed too.
 */
package com.dalvono.dialclient.vod;

/**
 * Delayed fallback that closes the fragment's progress dialog if it is still open. Does nothing
 * when the dialog is null or hidden.
 */
class ChannelPageFavoriteRemoveDismissTask implements Runnable {
    final ChannelPageFavoriteRemoveCallback callback;

    ChannelPageFavoriteRemoveDismissTask(ChannelPageFavoriteRemoveCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.progressDialog != null) {
            if (callback.fragment.progressDialog.isShowing()) {
                callback.fragment.progressDialog.dismiss();
            }
        }
    }
}
