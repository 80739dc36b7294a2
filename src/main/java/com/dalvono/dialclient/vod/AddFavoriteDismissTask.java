/*
 * Runnable posted by AddFavoriteHandler.onFinish() that dismisses the owning fragment's progress
 * dialog only if the dialog is still showing when it runs.
 */
package com.dalvono.dialclient.vod;

class AddFavoriteDismissTask implements Runnable {
    final AddFavoriteHandler parent;
    
    AddFavoriteDismissTask(AddFavoriteHandler handler) {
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
