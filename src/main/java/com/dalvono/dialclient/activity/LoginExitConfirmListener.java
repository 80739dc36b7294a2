/*
 * Handler for the login screen's exit confirmation dialog. Confirming kills the app's own process,
 * looked up by its pid, and then calls System.exit.
 */
package com.dalvono.dialclient.activity;

import android.content.DialogInterface;

import com.dalvono.dialclient.provider.BoxManager;

/** 
 * Đóng ứng dụng khi người dùng xác nhận.
 * 
 */
class LoginExitConfirmListener implements DialogInterface.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final LoginActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    LoginExitConfirmListener(final LoginActivity inActivity) {
        // The activity is kept so the handler can reach the login screen.
        activity = inActivity;
    }

    /**
     * Confirming ends this app's process at once, before the remaining calls.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) { 
        // myPid names the calling process, so only this app's process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        BoxManager.getInstance().setHasNetwork(true);
        activity.finish();
        dialog.cancel();
    }

}
