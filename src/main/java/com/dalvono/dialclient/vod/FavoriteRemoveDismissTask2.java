package com.dalvono.dialclient.vod;

/**
 * Delayed fallback that closes the fragment's progress dialog if it is still open. Does nothing
 * when the dialog is null or hidden.
 */
class FavoriteRemoveDismissTask2 implements Runnable {
    final FavoriteRemoveCallback2 callback;

    FavoriteRemoveDismissTask2(FavoriteRemoveCallback2 favoriteremovecallback2) {
        super();
        callback = favoriteremovecallback2;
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
