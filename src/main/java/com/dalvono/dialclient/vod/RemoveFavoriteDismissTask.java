/*
 * Runnable posted by RemoveFavoriteHandler.onFinish() that dismisses the owning fragment's
 * progress dialog only if it is still showing when it runs.
 */
package com.dalvono.dialclient.vod;

class RemoveFavoriteDismissTask implements Runnable {
    final RemoveFavoriteHandler parent;
    
    RemoveFavoriteDismissTask(RemoveFavoriteHandler handler) {
        super();
        this.parent = handler;
    }
    
    @Override
    public void run() {
        if(this.parent.owner.progressDialog != null && this.parent.owner.progressDialog.isShowing()) {
            this.parent.owner.progressDialog.dismiss();
        }
    }
}
